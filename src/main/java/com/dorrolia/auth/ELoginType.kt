package com.dorrolia.auth

/** The ways to sign in; NONE until one is chosen. */
enum class ELoginType {
    NONE,
    WECHAT,
    QQ
}
