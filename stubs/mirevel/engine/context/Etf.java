package mirevel.engine.context;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.dom4j.Element;

/** mirevel 平台的替身：当前交易数据，dom4j 元素栈 */
public class Etf {
	private static Deque<Element> stack = new ArrayDeque<Element>();

	/** 引擎压入当前元素 */
	public static void push(Element el) {
		stack.push(el);
	}

	/** 当前元素，没有时为 null */
	public static Element peek() {
		return stack.peek();
	}

	/** 当前元素下该名称的子元素 */
	public static List<Element> childs(String sName) {
		return peek().elements(sName);
	}

	/** 设置当前元素下该名称子元素的值，没有时添加 */
	public static void setChildValue(String sName, String sVal) {
		Element el = peek().element(sName);
		if (el == null)
			el = peek().addElement(sName);
		el.setText(sVal == null ? "" : sVal);
	}
}
