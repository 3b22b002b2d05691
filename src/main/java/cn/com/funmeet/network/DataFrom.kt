package cn.com.funmeet.network

/** Where a result handed to an HttpCallback came from. */
enum class DataFrom {
    NETWORK
}
