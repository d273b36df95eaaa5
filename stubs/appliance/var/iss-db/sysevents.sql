-- Stand-in for the schema of the appliance's system event log (sysevents.db).
-- occurred: epoch seconds; priority: low|medium|high; args: "k=v,k=v" ("\," escapes a comma).
CREATE TABLE sysevents (id INTEGER PRIMARY KEY AUTOINCREMENT, occurred INTEGER NOT NULL, eventid TEXT NOT NULL, priority TEXT NOT NULL, args TEXT NOT NULL DEFAULT '');
