/*
 * Pairs an empty presenter interface with an empty view interface for profile search.
 */
package sellerinfo.coutloot.search.profilesearch

interface ProfileSearchContract {
    interface profileSearchPresenter {

    }

    interface profileSearchView {

    }
}
