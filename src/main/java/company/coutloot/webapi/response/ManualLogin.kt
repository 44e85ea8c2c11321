/*
 * Holds the outcome of a manual login: a success code and a session, which may be null.
 */
package company.coutloot.webapi.response

data class ManualLogin(val success: Int,val session: Session?)
