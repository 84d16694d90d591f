-- The ERP database that the stand-ins in stubs/ read, with a small sample data set.
CREATE TABLE company (id INT PRIMARY KEY, name VARCHAR(60), defaultFlag BOOLEAN);
CREATE TABLE uom (id INT PRIMARY KEY, code VARCHAR(10));
-- A quantity in fromUomId times multiplyBy, divided by divideBy, is that quantity in toUomId.
CREATE TABLE uomconversion (fromUomId INT, toUomId INT, multiplyBy DECFLOAT, divideBy DECFLOAT);
CREATE TABLE locationgroup (id INT PRIMARY KEY, name VARCHAR(30));
-- typeId: 1 inventory, 2 non-inventory.
CREATE TABLE part (id INT PRIMARY KEY, num VARCHAR(30), description VARCHAR(60), typeId INT, uomId INT, stdCost DECFLOAT);
CREATE TABLE partcost (partId INT PRIMARY KEY, avgCost DECFLOAT, stdCost DECFLOAT, fifoCost DECFLOAT, lifoCost DECFLOAT);
CREATE TABLE inventory (partId INT, locationGroupId INT, onHand DECFLOAT, allocated DECFLOAT);
CREATE TABLE vendor (id INT PRIMARY KEY, name VARCHAR(60));
-- The reorder suggestions, in the part's UOM unless named.
CREATE TABLE autopo (vendorId INT, partId INT, vendorPartNum VARCHAR(30), classId INT, locationGroupId INT, onHand DECFLOAT,
	onOrder DECFLOAT, allocated DECFLOAT, targetLevel DECFLOAT, reorderPoint DECFLOAT, needed DECFLOAT,
	vendorUomId INT, suggested DECFLOAT, dropShip DECFLOAT);
CREATE TABLE bom (id INT PRIMARY KEY, num VARCHAR(30), description VARCHAR(60), note VARCHAR(200));
-- typeId: 1 finished good, 2 raw good, 3 note. stageBomId: the BOM that makes a stage item, else 0.
CREATE TABLE bomitem (id INT PRIMARY KEY, bomId INT, typeId INT, partId INT, qty DECFLOAT, qtyMin DECFLOAT,
	qtyMax DECFLOAT, uomId INT, stageBomId INT, groupId INT, groupDefault BOOLEAN, sortId INT);
CREATE TABLE product (id INT PRIMARY KEY, num VARCHAR(30), description VARCHAR(60), listPrice DECFLOAT);
CREATE TABLE customer (id INT PRIMARY KEY, name VARCHAR(60));
CREATE TABLE customerprice (customerId INT, productId INT, price DECFLOAT);
CREATE TABLE pick (id INT PRIMARY KEY, num VARCHAR(30));
CREATE TABLE pickitem (id INT PRIMARY KEY, pickId INT, partId INT, qty DECFLOAT, statusId INT);

INSERT INTO company VALUES (1, 'Birch Lane Furniture', TRUE);
INSERT INTO uom VALUES (1, 'ea'), (2, 'box');
INSERT INTO uomconversion VALUES (2, 1, 12, 1), (1, 2, 1, 12);
INSERT INTO locationgroup VALUES (1, 'Main'), (2, 'Annex');
INSERT INTO part VALUES (1, 'TBL', 'Oak table', 1, 1, 0), (2, 'LEG-SET', 'Leg set', 1, 1, 0), (3, 'TOP', 'Oak top', 1, 1, 45),
	(4, 'LEG', 'Oak leg', 1, 1, 3), (5, 'TOP-GLASS', 'Glass top', 1, 1, 60), (6, 'SCREW', 'Wood screw', 1, 1, 0.10),
	(7, 'LABOR', 'Assembly labor', 2, 1, 15);
INSERT INTO partcost VALUES (3, 40, 45, 38, 42), (4, 2.50, 3, 2, 2.75), (7, 15, 15, 15, 15);
INSERT INTO inventory VALUES (3, 1, 1, 0), (3, 2, 2, 1), (4, 1, 5, 0), (6, 1, 30, 6);
INSERT INTO vendor VALUES (1, 'Alder Supply'), (2, 'Brass Works');
INSERT INTO autopo VALUES (1, 4, 'AS-LEG', 1, 1, 5, 0, 0, 20, 10, 15, 1, 15, 0), (1, 3, 'AS-TOP', 1, 2, 3, 1, 1, 5, 2, 2, 1, 2, 1),
	(2, 6, 'BW-SCR', 1, 1, 30, 0, 6, 120, 60, 96, 2, 8, 0);
INSERT INTO bom VALUES (1, 'TABLE', 'Oak table', 'Fit the legs before the top.'), (2, 'LEGSET', 'Leg set, two to a batch', '');
-- TOP-GLASS is TOP's alternative; the screws are counted in boxes; the leg set is staged from BOM 2.
INSERT INTO bomitem VALUES (1, 1, 1, 1, 1, 1, 1, 1, 0, 0, FALSE, 1), (2, 1, 2, 2, 1, 1, 1, 1, 2, 0, FALSE, 3),
	(3, 1, 2, 3, 1, 1, 1, 1, 0, 1, TRUE, 2), (4, 1, 2, 5, 1, 1, 1, 1, 0, 1, FALSE, 2), (5, 1, 2, 6, 2, 2, 3, 2, 0, 0, FALSE, 4),
	(6, 1, 2, 7, 1, 1, 1, 1, 0, 0, FALSE, 5), (7, 1, 3, NULL, 0, 0, 0, NULL, 0, 0, FALSE, 6),
	(8, 2, 1, 2, 2, 2, 2, 1, 0, 0, FALSE, 1), (9, 2, 2, 4, 8, 8, 8, 1, 0, 0, FALSE, 2);
INSERT INTO product VALUES (1, 'TBL-OAK', 'Oak table', 120), (2, 'TBL-PINE', 'Pine table', 90), (3, 'CHAIR', 'Oak chair', 45);
INSERT INTO customer VALUES (1, 'Hill Cafe'), (2, 'Lake Hotel');
INSERT INTO customerprice VALUES (1, 1, 110);
INSERT INTO pick VALUES (1, 'S-100'), (2, 'S-101');
INSERT INTO pickitem VALUES (1, 1, 4, 8, 10), (2, 1, 3, 1, 30), (3, 1, 6, 2, 20), (4, 2, 7, 1, 10);
