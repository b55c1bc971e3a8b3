/*
 * Top-level JOIN/LEAVE enum, separate from GroupMembershipUseCase.UpdateType.
 */
package com.cymeren.kkiosk

enum class UpdateType {
    JOIN,
    LEAVE
}
