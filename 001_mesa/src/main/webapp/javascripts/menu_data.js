var menu_data = {
  "homepage": {"id": 1, "topnav": true, "parent_id": 0, "controller_name": "Dashboard", "controller_url": "/dashboard", "link_title": "title.dashboard", "navitem": true, "position": 0},
  "menus": [
    {"id": 100, "topnav": true, "parent_id": 0, "controller_name": "MonitorMenu", "link_title": "menu.monitor", "navitem": true, "position": 1, "children": [
      {"id": 101, "topnav": false, "parent_id": 100, "controller_name": "MonitorServlet", "controller_url": "/analysis", "link_title": "title.analysis", "navitem": true, "position": 1},
      {"id": 102, "topnav": false, "parent_id": 100, "controller_name": "CPU", "controller_url": "/system_cpu", "link_title": "title.system_cpu", "navitem": true, "position": 2},
      {"id": 103, "topnav": false, "parent_id": 100, "controller_name": "Memory", "controller_url": "/system_memory", "link_title": "title.system_memory", "navitem": true, "position": 3},
      {"id": 104, "topnav": false, "parent_id": 100, "controller_name": "Storage", "controller_url": "/system_storage", "link_title": "title.system_storage", "navitem": true, "position": 4},
      {"id": 105, "topnav": false, "parent_id": 100, "controller_name": "Interfaces", "controller_url": "/interface_statistics", "link_title": "title.interface_statistics", "navitem": true, "position": 5},
      {"id": 106, "topnav": false, "parent_id": 100, "controller_name": "EventLog", "controller_url": "/events", "link_title": "title.events", "navitem": true, "position": 6}
    ]},
    {"id": 200, "topnav": true, "parent_id": 0, "controller_name": "SystemSettingsMenu", "link_title": "menu.system_settings", "navitem": true, "position": 2, "children": [
      {"id": 201, "topnav": false, "parent_id": 200, "controller_name": "ManagementNetworkServlet", "controller_url": "/management_network", "link_title": "title.management_network", "navitem": true, "position": 1},
      {"id": 202, "topnav": false, "parent_id": 200, "controller_name": "GwNetServlet", "controller_url": "/gw_net", "link_title": "title.gw_net", "navitem": true, "position": 2},
      {"id": 203, "topnav": false, "parent_id": 200, "controller_name": "RouteServlet", "controller_url": "/route", "link_title": "title.route", "navitem": true, "position": 3},
      {"id": 204, "topnav": false, "parent_id": 200, "controller_name": "TimeSettingsServlet", "controller_url": "/time_settings", "link_title": "title.time_settings", "navitem": true, "position": 4},
      {"id": 205, "topnav": false, "parent_id": 200, "controller_name": "AdminConfigurationServlet", "controller_url": "/admin_configuration", "link_title": "title.admin_configuration", "navitem": true, "position": 5},
      {"id": 206, "topnav": false, "parent_id": 200, "controller_name": "AdvancedTuningParametersServlet", "controller_url": "/device_params", "link_title": "title.device_params", "navitem": true, "position": 6},
      {"id": 207, "topnav": false, "parent_id": 200, "controller_name": "SystemAlertServlet", "controller_url": "/system_alert", "link_title": "title.system_alert", "navitem": true, "position": 7},
      {"id": 208, "topnav": false, "parent_id": 200, "controller_name": "EmailServlet", "controller_url": "/email_object", "link_title": "title.email_object", "navitem": true, "position": 8},
      {"id": 209, "topnav": false, "parent_id": 200, "controller_name": "SnmpServlet", "controller_url": "/snmp_object", "link_title": "title.snmp_object", "navitem": true, "position": 9},
      {"id": 210, "topnav": false, "parent_id": 200, "controller_name": "RsyslogServlet", "controller_url": "/rsyslog_object", "link_title": "title.rsyslog_object", "navitem": true, "position": 10},
      {"id": 211, "topnav": false, "parent_id": 200, "controller_name": "LogdbServlet", "controller_url": "/logdb_object", "link_title": "title.logdb_object", "navitem": true, "position": 11}
    ]},
    {"id": 300, "topnav": true, "parent_id": 0, "controller_name": "UpdatesMenu", "link_title": "menu.updates", "navitem": true, "position": 3, "children": [
      {"id": 301, "topnav": false, "parent_id": 300, "controller_name": "Overview", "controller_url": "/overview", "link_title": "title.overview", "navitem": true, "position": 1},
      {"id": 302, "topnav": false, "parent_id": 300, "controller_name": "AvailableUpdates", "controller_url": "/available_updates", "link_title": "title.available_updates", "navitem": true, "position": 2},
      {"id": 303, "topnav": false, "parent_id": 300, "controller_name": "Fixpacks", "controller_url": "/fixpacks", "link_title": "title.fixpacks", "navitem": true, "position": 3},
      {"id": 304, "topnav": false, "parent_id": 300, "controller_name": "FirmwareSettings", "controller_url": "/firmware_settings", "link_title": "title.firmware_settings", "navitem": true, "position": 4},
      {"id": 305, "topnav": false, "parent_id": 300, "controller_name": "History", "controller_url": "/history", "link_title": "title.history", "navitem": true, "position": 5},
      {"id": 306, "topnav": false, "parent_id": 300, "controller_name": "UpdateDcaServlet", "controller_url": "/update_dca", "link_title": "title.update_dca", "navitem": true, "position": 6},
      {"id": 307, "topnav": false, "parent_id": 300, "controller_name": "UpdateXForceServlet", "controller_url": "/update_xforce", "link_title": "title.update_xforce", "navitem": true, "position": 7},
      {"id": 308, "topnav": false, "parent_id": 300, "controller_name": "UpdateScheduledInstallServlet", "controller_url": "/update_scheduled_install", "link_title": "title.update_scheduled_install", "navitem": true, "position": 8},
      {"id": 309, "topnav": false, "parent_id": 300, "controller_name": "UpdateLicenseServerServlet", "controller_url": "/update_license_server", "link_title": "title.update_license_server", "navitem": true, "position": 9},
      {"id": 310, "topnav": false, "parent_id": 300, "controller_name": "LicensesServlet", "controller_url": "/licenses", "link_title": "title.licenses", "navitem": true, "position": 10},
      {"id": 311, "topnav": false, "parent_id": 300, "controller_name": "IsLicensed", "controller_url": "/license", "link_title": "title.license", "navitem": true, "position": 11}
    ]},
    {"id": 400, "topnav": true, "parent_id": 0, "controller_name": "MaintenanceMenu", "link_title": "menu.maintenance", "navitem": true, "position": 4, "children": [
      {"id": 401, "topnav": false, "parent_id": 400, "controller_name": "Snapshots", "controller_url": "/snapshots", "link_title": "title.snapshots", "navitem": true, "position": 1},
      {"id": 402, "topnav": false, "parent_id": 400, "controller_name": "Support", "controller_url": "/support", "link_title": "title.support_files", "navitem": true, "position": 2},
      {"id": 403, "topnav": false, "parent_id": 400, "controller_name": "RestartShutdown", "controller_url": "/restart_shutdown", "link_title": "title.restart_shutdown", "navitem": true, "position": 3}
    ]},
    {"id": 500, "topnav": true, "parent_id": 0, "controller_name": "SetupMenu", "link_title": "menu.setup", "navitem": true, "position": 5, "children": [
      {"id": 501, "topnav": false, "parent_id": 500, "controller_name": "SetupServiceAgreementsServlet", "controller_url": "/setup_service_agreements", "link_title": "title.setup_service_agreements", "navitem": true, "position": 1},
      {"id": 502, "topnav": false, "parent_id": 500, "controller_name": "FipsConfigurationServlet", "controller_url": "/fips_cfg", "link_title": "title.fips", "navitem": true, "position": 2},
      {"id": 503, "topnav": false, "parent_id": 500, "controller_name": "SetupSummaryServlet", "controller_url": "/setup_summary", "link_title": "title.setup_summary", "navitem": true, "position": 3},
      {"id": 504, "topnav": false, "parent_id": 500, "controller_name": "GwSetupSummaryServlet", "controller_url": "/gw_setup_summary", "link_title": "title.gw_setup_summary", "navitem": true, "position": 4},
      {"id": 505, "topnav": false, "parent_id": 500, "controller_name": "SetupCompleteServlet", "controller_url": "/setup_complete", "link_title": "title.setup_complete", "navitem": true, "position": 5}
    ]}
  ]
};
