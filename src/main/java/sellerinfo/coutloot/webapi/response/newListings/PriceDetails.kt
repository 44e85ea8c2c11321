package sellerinfo.coutloot.webapi.response.newListings

class PriceDetails
