package sellerinfo.coutloot.webapi.response.editProductDetails

class Images
