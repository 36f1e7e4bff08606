-- 测试用数据字典：性别(SEX)和证件类型(IDTYPE)，"未知"已停用
INSERT INTO PUB_DICT (DICT_ID, PARENT_ID, DICT_CODE, DICT_VALUE, DICT_NAME, SEQ_NUM, DICT_LEVEL, STATUS) VALUES
	('1', '0', 'SEX', NULL, '性别', '1', '1', '1'),
	('11', '1', NULL, '2', '女', '10', '2', '1'),
	('12', '1', NULL, '1', '男', '9', '2', '1'),
	('13', '1', NULL, '9', '未知', '11', '2', '0'),
	('2', '0', 'IDTYPE', NULL, '证件类型', '2', '1', '1'),
	('21', '2', NULL, '01', '身份证', '1', '2', '1');
