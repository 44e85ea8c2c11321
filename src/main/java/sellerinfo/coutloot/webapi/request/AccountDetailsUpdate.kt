/*
 * Data class of six mutable strings, each defaulting to "NA" when its constructor argument is
 * omitted.
 */
package sellerinfo.coutloot.webapi.request

data class AccountDetailsUpdate(
        var name: String = "NA",
        var email: String = "NA",
        var cityName: String = "NA",
        var cityId: String ="NA",
        var dob: String = "NA",
        var image: String = "NA")
