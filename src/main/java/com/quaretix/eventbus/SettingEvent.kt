/*
 * Settings navigation event; an audit log, group ids and a contact-support type are optional and
 * set after construction.
 */
package com.quaretix.eventbus

import com.quaretix.api.data.AuditLog

class SettingEvent(eventAction: Int) : BaseEvent(eventAction) {

    var auditLog: AuditLog? = null
    var groupId: String? = null
    var groupDrawId: String? = null
    var contactSupportType: Int? = null

    /**
     * Codes nest by digit. One-digit codes are main entries, two-digit codes such as 41–45 sit
     * under help, and three-digit codes such as 451 sit under HELP_HISTORY (45). Unlisted codes
     * give "NULL".
     */
    fun actionName(): String {
        return when (action) {
            1 -> "MAIN_PROFILE"
            2 -> "MAIN_GAME_SETTINGS"
            3 -> "MAIN_NOTIFICATIONS"
            4 -> "MAIN_HELP"
            5 -> "MAIN_LEGAL"
            6 -> "MAIN_LOGOUT"
            41 -> "HELP_FAQ"
            42 -> "HELP_HELP"
            43 -> "HELP_PLAY_RESPONSIBLY"
            44 -> "HELP_MY_DATA"
            45 -> "HELP_HISTORY"
            451 -> "HELP_HISTORY_DETAIL"
            452 -> "HELP_HISTORY_ACTIVE_CLUSTER"
            453 -> "HELP_HISTORY_GROUP_DETAIL"
            51 -> "LEGAL_TOS"
            52 -> "LEGAL_PP"
            53 -> "LEGAL_AFFILIATION"
            54 -> "LEGAL_ABOUT"
            21 -> "GAME_SETTINGS_AUTOPLAY"
            22 -> "GAME_SETTINGS_AUTO_FUNDS"
            100 -> "POP_EVENT"
            else -> "NULL"
        }
    }
}
