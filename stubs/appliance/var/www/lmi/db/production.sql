-- Stand-in for the schema of the appliance's web-interface database (production.sqlite3).
-- Dashboard widget layout: one row per widget (named after its URL under /widgets/).
CREATE TABLE dashboards (name TEXT NOT NULL, visibility INTEGER NOT NULL DEFAULT 1, "column" INTEGER NOT NULL, "row" INTEGER NOT NULL);
INSERT INTO dashboards (name, visibility, "column", "row") VALUES
	('notifications', 1, 0, 0), ('partition', 1, 0, 1), ('disk', 1, 0, 2),
	('interfaces', 1, 1, 0), ('network_traffic', 1, 1, 1);
-- Update jobs (discover/install) in progress.
CREATE TABLE lum_states (state TEXT NOT NULL, module_identity TEXT, modtype TEXT, modversion TEXT);
