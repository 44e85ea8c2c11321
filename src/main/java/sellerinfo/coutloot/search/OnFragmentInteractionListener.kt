/*
 * Declares a member-less interface that can serve only as a marker type.
 */
package sellerinfo.coutloot.search

interface OnFragmentInteractionListener
