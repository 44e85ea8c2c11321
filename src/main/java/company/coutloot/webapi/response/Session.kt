/*
 * Carries the fields of one login session, including device details, login time, the logged-in
 * user and the session and login tokens, each nullable except the two Int fields.
 */
package company.coutloot.webapi.response

import sellerinfo.coutloot.ManualLogin.LoggedInUser

data class Session(
    val __v: Int,
    val _id: String?,
    val deviceId: String?,
    val deviceLoginMode: String?,
    val deviceType: String?,
    val loggedInTime: Int,
    val loggedInUser: LoggedInUser?,
    val loginComment: String?,
    val sessionId: String?,
    val loginToken: String?
)
