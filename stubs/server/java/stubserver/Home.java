// Part of the stand-in for the app's backend, for tests and local runs: the home screen's template
// of sections (banners, category grid, product sliders, sellers, featured closet, image slider,
// festive section), built from the catalogue.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Home implements Routes.Area {
    @Override
    public void routes(Routes r) {
        r.on("home/home", this::home);
    }

    /** templateId "" is the main page; a top-level category id gives that category's page. */
    private Object home(Call c) {
        State st = c.st;
        State.User u = c.user;
        State.Category scope = null;
        if (c.has("templateId")) {
            for (State.Category top : st.categories) if (top.id.equals(c.s("templateId"))) scope = top;
            if (scope == null) throw Call.fail("This page is not available");
        }
        String scopeId = scope == null ? null : scope.id;
        List<State.Product> live = Catalog.base(st, scope == null ? "latest" : "category", scope == null ? "" : scope.id);
        List<JsonObject> template = new ArrayList<>();

        List<JsonObject> banners = new ArrayList<>();
        for (State.Banner b : st.banners)
            if (scope == null || scope.id.equals(b.categoryId))
                banners.add(Json.o("imageUrl", Shapes.img(st, b.image), "url", Shapes.img(st, b.image), "title", b.title,
                        "clickType", b.clickType, "clickDetails", click(b.productType, b.extraParam, b.title, b.categoryId, b.url, b.templateId)));
        if (!banners.isEmpty()) template.add(Json.o("viewId", 0, "app", Json.o("viewData", banners)));

        List<JsonObject> grid = new ArrayList<>();
        if (scope == null)
            for (State.Category top : st.categories)
                grid.add(Json.o("imageUrl", Shapes.img(st, top.icon), "title", top.name, "clickType", 1, "clickDetails", Json.o("categoryId", top.id)));
        else
            for (State.Category s : scope.sub)
                grid.add(Json.o("imageUrl", Shapes.img(st, s.icon), "title", s.name, "clickType", 0,
                        "clickDetails", click("subCat", s.id, s.name, scope.id, null, null)));
        template.add(Json.o("viewId", 1, "app", grid));

        if (!live.isEmpty())
            template.add(slider(3, "Fresh arrivals", scope == null ? "latest" : "category", scopeId, "none"));

        Map<State.User, Integer> sellers = new LinkedHashMap<>();
        for (State.Product p : live) sellers.merge(st.user(p.sellerId), 1, Integer::sum);
        List<State.User> top = new ArrayList<>(sellers.keySet());
        top.removeIf(s -> s == null || s.blocked);
        top.sort(Comparator.comparing((State.User s) -> -sellers.get(s)));
        if (!top.isEmpty()) {
            List<JsonObject> people = new ArrayList<>();
            for (State.User s : top)
                people.add(Json.o("name", s.name, "title", s.name, "imageUrl", Shapes.img(st, s.profilePic), "profilePic",
                        Shapes.img(st, s.profilePic), "closetOffer", "", "requestedUserProfile", s.userId, "clickType", 6,
                        "clickDetails", Json.o("requestedUserProfile", s.userId)));
            template.add(Json.o("viewId", 5, "app", Json.o("title", "Top sellers", "viewData", people,
                    "seeAll", Json.o("userType", "topSeller", "extraParam", "NA"))));
            State.User star = top.get(0);
            JsonObject closet = slider(6, star.name + "'s closet", "seller", star.userId, "none");
            closet.getAsJsonObject("app").addProperty("backgroundImage",
                    Shapes.img(st, star.backgroundImage != null ? star.backgroundImage : star.profilePic));
            template.add(closet);
        }

        if (live.stream().anyMatch(p -> p.assured == 1))
            template.add(slider(3, "Assured picks", "assured", null,
                    scope == null ? "none" : Json.o("catArray", List.of(scope.id)).toString()));

        if (scope == null) {
            List<JsonObject> tiles = new ArrayList<>();
            for (State.Category t : st.categories)
                for (State.Category s : t.sub)
                    if (live.stream().anyMatch(p -> p.subCategoryId.equals(s.id)))
                        tiles.add(Json.o("url", Shapes.img(st, s.icon), "imageUrl", Shapes.img(st, s.icon), "title", s.name,
                                "clickType", 2, "clickDetails", click("subCat", s.id, s.name, t.id, null, null)));
            if (!tiles.isEmpty()) template.add(Json.o("viewId", 9, "app", Json.o("title", "Shop by category", "viewData", tiles)));
        }

        for (State.Banner b : st.banners) {
            if (!b.festive || (scope != null && !scope.id.equals(b.categoryId))) continue;
            List<JsonObject> slides = new ArrayList<>();
            for (State.Product p : Catalog.base(st, b.productType, b.extraParam))
                if (!p.images.isEmpty())
                    slides.add(Json.o("url", Shapes.img(st, p.images.get(0)), "title", p.title, "clickType", 2,
                            "clickDetails", click(b.productType, b.extraParam, b.title, b.categoryId, null, null)));
            if (slides.isEmpty()) continue;
            JsonObject products = slider(7, b.title, b.productType, b.extraParam, "none").getAsJsonObject("app");
            template.add(Json.o("viewId", 7, "app", Json.o("title", b.title, "backgroundImage", Shapes.img(st, b.image),
                    "slider", slides, "products", products)));
        }

        JsonObject counts = Json.o("cart", 0, "wishlist", 0, "chat", 0, "notification", 0);
        if (u != null)
            counts = Json.o("cart", u.cart.size(), "wishlist", u.wishlist.size(), "chat", Accounts.unread(st, u),
                    "notification", Accounts.notificationCount(st, u));
        boolean crossBorder = Catalog.base(st, "crossBorderCategory", "").size() > 0;
        return Json.ok("session", c.session, "template", template, "countFlags", counts,
                "isBlocked", u != null && u.blocked ? "1" : "0",
                "buyerAddressConfirm", u != null && Orders.unconfirmed(st, u) != null ? "1" : "0",
                "crossBorder", crossBorder ? "1" : "0");
    }

    /** A product slider (view 3) or featured closet (view 6) whose products the app fetches with productListApiCall. */
    private static JsonObject slider(int viewId, String title, String productType, String extraParam, String filterData) {
        String extra = extraParam == null ? "NA" : extraParam;
        return Json.o("viewId", viewId, "app", Json.o("title", title, "productListArray", new ArrayList<>(),
                "productListApiCall", Json.o("productType", productType, "extraParam", extra, "filterData", filterData,
                        "pageNo", "-1", "sortCondition", "0", "limit", "15"),
                "seeAll", Json.o("productType", productType, "extraParam", extra, "pageNo", "-1", "sortCondition", "0", "limit", "10")));
    }

    private static JsonObject click(String productType, String extraParam, String title, String categoryId, String url, String templateId) {
        String page = productType == null ? null : "-1", sort = productType == null ? null : "0";
        return Json.o("productType", productType, "extraParam", extraParam, "pageNo", page, "sortCondition", sort, "title", title,
                "categoryId", categoryId, "url", url, "templateId", templateId);
    }
}
