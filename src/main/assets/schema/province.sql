DROP TABLE IF EXISTS HX_PROVINCE;
CREATE TABLE HX_PROVINCE (area_id INTEGER PRIMARY KEY, parent_id INTEGER, area_name VARCHAR(32), tag VARCHAR(8));
INSERT INTO HX_PROVINCE (area_id, parent_id, area_name, tag) VALUES (110000, 0, '北京', 'B');
INSERT INTO HX_PROVINCE (area_id, parent_id, area_name, tag) VALUES (310000, 0, '上海', 'S');
INSERT INTO HX_PROVINCE (area_id, parent_id, area_name, tag) VALUES (320000, 0, '江苏', 'J');
INSERT INTO HX_PROVINCE (area_id, parent_id, area_name, tag) VALUES (330000, 0, '浙江', 'Z');
INSERT INTO HX_PROVINCE (area_id, parent_id, area_name, tag) VALUES (440000, 0, '广东', 'G');
