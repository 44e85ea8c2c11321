/*
 * Presenter for profile search; it takes the view but stores nothing and does nothing.
 */
package sellerinfo.coutloot.search.profilesearch

class ProfileSearchPresenter(view: ProfileSearchContract.profileSearchView) : ProfileSearchContract.profileSearchPresenter {
}
