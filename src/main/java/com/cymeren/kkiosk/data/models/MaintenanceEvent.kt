package com.cymeren.kkiosk.data.models

/** Asks the launcher activity to show the maintenance dialog. */
class MaintenanceEvent
