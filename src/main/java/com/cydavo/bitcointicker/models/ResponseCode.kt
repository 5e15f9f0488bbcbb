/*
 * Names three states a data refresh can report: idle, no internet access, or updated.
 */
package com.cydavo.bitcointicker.models

enum class ResponseCode {
    _IDLE,
    _NO_INTERNET_ACCESS,
    _DATA_UPDATED
}
