// Part of the stand-in for the app's backend, for tests and local runs: chat between a buyer and a
// seller about a product. Chat lists, starting and opening a chat, sending and polling messages,
// the replies to questions, offers, counter-offers and meet-up requests (an agreed price is what the
// buyer then pays), hiding and blocking, meet-up details and feedback, and message translation.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Chats implements Routes.Area {
    private static final int PAGE = 10;

    @Override
    public void routes(Routes r) {
        r.on("chats/buyerChats", c -> list(c, true));
        r.on("chats/sellerChats", c -> list(c, false));
        r.on("chats/startChat", this::start);
        r.on("chats/openChat", c -> open(c, conversation(c)));
        r.on("chats/sendMessage", this::send);
        r.on("chats/refreshChat", c -> Json.ok("messages", since(c, conversation(c)), "chatDetails", details(c, conversation(c))));
        r.on("chats/replyType3", c -> reply(c, "ask", false));
        r.on("chats/replyType4", c -> reply(c, "offer", false));
        r.on("chats/replyType5", c -> reply(c, "counter", true));
        r.on("chats/replyType14", c -> reply(c, "meet", false));
        r.on("chats/replyType15", c -> reply(c, "meetSet", null));
        r.on("chats/hideChat", this::hide);
        r.on("chats/blockChat", this::block);
        r.on("chats/getMettingData", this::meeting);
        r.on("chats/addMeetingDetails", this::feedback);
        r.on("chats/translateMessage", this::translate);
    }

    /** My chats as buyer or as seller, latest message first, 10 a page; pageNo in the answer is the next page to ask for. */
    private Object list(Call c, boolean asBuyer) {
        State st = c.st;
        State.User u = c.me();
        String text = c.s("searchText").toLowerCase(Locale.ROOT);
        List<State.Conversation> all = new ArrayList<>();
        for (State.Conversation v : st.conversations) {
            if (!u.userId.equals(asBuyer ? v.buyerId : v.sellerId) || v.hiddenFor.contains(u.userId)) continue;
            State.Product p = st.product(v.productId);
            State.User other = st.user(asBuyer ? v.sellerId : v.buyerId);
            if (!text.isEmpty() && !(p.title + " " + p.brand + " " + other.name).toLowerCase(Locale.ROOT).contains(text)) continue;
            all.add(v);
        }
        all.sort((a, b) -> last(b).compareTo(last(a)));
        int index = Math.max(0, c.i("pageNo", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (State.Conversation v : Json.page(all, index, PAGE)) {
            State.Product p = st.product(v.productId);
            State.Variant s = State.shown(p);
            State.User buyer = st.user(v.buyerId), other = st.user(asBuyer ? v.sellerId : v.buyerId);
            State.Message m = v.messages.isEmpty() ? null : v.messages.get(v.messages.size() - 1);
            rows.add(Json.o("conversationId", v.conversationId, "productId", p.productId, "thumb1", Shapes.img(st, p.images.isEmpty() ? null : p.images.get(0)),
                    "title", p.title, "brandName", p.brand, "size", s == null ? "" : s.size, "mrp", st.price(buyer, p, s),
                    "buyerName", asBuyer ? null : buyer.name, "name", other.name, "chatStatus", v.blockedBy != null ? "ACTIVE" : "NONE",
                    "productStatus", State.live(p) ? "APPROVED" : "SOLD", "scheduledMeeting", v.meetingText != null ? 1 : 0,
                    "unseenCount", asBuyer ? v.unreadBuyer : v.unreadSeller, "lastMessage", m == null ? "" : m.text,
                    "lastMessageTime", m == null ? "" : m.createdOn));
        }
        return Json.ok("session", c.session, "chatList", rows, "pageNo", String.valueOf(index + 1));
    }

    private static String last(State.Conversation v) {
        return v.messages.isEmpty() ? "" : v.messages.get(v.messages.size() - 1).createdOn;
    }

    /** The buyer's chat about a product: the one there is, or a new one. */
    private Object start(Call c) {
        State st = c.st;
        State.User u = c.me();
        State.Product p = st.product(c.s("productId"));
        if (p == null || p.status.equals("hidden")) throw Call.fail("This product is no longer available");
        if (p.sellerId.equals(u.userId)) throw Call.fail("This is your own product");
        State.Conversation v = null;
        for (State.Conversation x : st.conversations) if (x.productId.equals(p.productId) && u.userId.equals(x.buyerId)) v = x;
        if (v == null) {
            if (!State.live(p)) throw Call.fail("Sorry, this product is sold out");
            v = new State.Conversation();
            v.conversationId = Integer.parseInt(st.id());
            v.productId = p.productId;
            v.buyerId = u.userId;
            v.sellerId = p.sellerId;
            st.conversations.add(v);
        }
        v.hiddenFor.remove(u.userId);
        v.meetBuy |= c.s("isMeetBuy").equals("1");
        return open(c, v);
    }

    private static State.Conversation conversation(Call c) {
        State.User u = c.me();
        for (State.Conversation v : c.st.conversations)
            if (String.valueOf(v.conversationId).equals(c.s("conversationId")) && (u.userId.equals(v.buyerId) || u.userId.equals(v.sellerId))) return v;
        throw Call.fail("Chat not found");
    }

    private static boolean buyer(Call c, State.Conversation v) {
        return c.user.userId.equals(v.buyerId);
    }

    /** The whole chat, read: messages, details, and the quick questions for my side. */
    private Object open(Call c, State.Conversation v) {
        State st = c.st;
        boolean buyer = buyer(c, v);
        if (buyer) v.unreadBuyer = 0;
        else v.unreadSeller = 0;
        State.Product p = st.product(v.productId);
        List<JsonObject> questions = new ArrayList<>();
        if (buyer) {
            questions.add(question(3, "3", "Is it available?", "Hi, is this still available?"));
            questions.add(question(2, "4", "Make an offer", "I would like to buy it for"));
            if (p.meetAndBuy == 1 || v.meetBuy) questions.add(question(25, "14", "Meet and buy", "Let's meet"));
            questions.add(question(1, "1", "Is the price negotiable?", "Is the price negotiable?"));
        } else {
            questions.add(question(7, "5", "Make an offer", "I can give it to you for"));
            questions.add(question(1, "1", "It is available", "Yes, it is available"));
        }
        return Json.ok("messages", render(c, v, v.messages), "chatDetails", details(c, v), "chatQuestions", questions,
                "rmFlag", buyer && State.reviewDue(v) ? "1" : "0");
    }

    private static JsonObject question(int id, String type, String question, String message) {
        return Json.o("messageTypeId", id, "messageType", type, "messageQuestion", question, "actualMessage", message);
    }

    private static JsonObject details(Call c, State.Conversation v) {
        State st = c.st;
        State.Product p = st.product(v.productId);
        State.Variant s = State.shown(p);
        boolean buyer = buyer(c, v);
        State.User other = st.user(buyer ? v.sellerId : v.buyerId);
        Long seen = st.lastSeen.get(other.userId);
        String active = seen == null ? "" : System.currentTimeMillis() - seen < 120_000 ? "online" : "Last seen " + State.date(seen).substring(0, 16);
        int price = st.price(st.user(v.buyerId), p, s);
        return Json.o("conversationId", String.valueOf(v.conversationId), "productId", p.productId, "sku", s == null ? "" : s.sku,
                "title", p.title, "brand", p.brand, "price", String.valueOf(price), "image", Shapes.img(st, p.images.isEmpty() ? null : p.images.get(0)),
                "chatStatus", v.blockedBy == null ? "ACTIVE" : "BLOCKED", "productStatus", State.live(p) ? "APPROVED" : "SOLD",
                "currentUser", buyer ? "Buyer" : "Seller", "negotiationCap", price * st.settings.negotiationCapPercent / 100,
                "user", Json.o("userId", other.userId, "name", other.name, "profilePic", Shapes.img(st, other.profilePic), "lastActive", active));
    }

    /** Messages as I see them (messageViewId), each day's first one preceded by a date row. */
    private static List<JsonObject> render(Call c, State.Conversation v, List<State.Message> list) {
        List<JsonObject> out = new ArrayList<>();
        boolean buyer = buyer(c, v);
        for (State.Message m : list) {
            int at = v.messages.indexOf(m);
            if (at == 0 || !v.messages.get(at - 1).createdOn.startsWith(m.createdOn.substring(0, 10)))
                out.add(Json.o("messageId", "d" + m.messageId, "messageViewId", 12, "messageText", "", "createdOn", m.createdOn));
            out.add(message(c, v, m, buyer));
        }
        return out;
    }

    private static JsonObject message(Call c, State.Conversation v, State.Message m, boolean buyer) {
        boolean mine = m.senderId.equals(c.user.userId);
        int view;
        switch (m.kind) {
            case "image": view = mine ? 4 : 3; break;
            case "ask": view = mine ? 2 : m.answered ? 1 : 5; break;
            case "offer": view = mine ? 8 : m.answered ? 7 : 6; break;
            case "counter": view = mine ? 8 : m.answered ? 7 : 11; break;
            case "deal": view = buyer ? 10 : mine ? 8 : 9; break;
            case "reply": view = mine ? 8 : 7; break;
            case "meet": view = mine ? 2 : m.answered ? 1 : 14; break;
            case "meetSet": view = mine ? 15 : 16; break;
            default: view = mine ? 2 : 1;
        }
        return Json.o("messageId", String.valueOf(m.messageId), "messageViewId", view, "messageText", m.text, "createdOn", m.createdOn,
                "imageUrl", m.imageUrl, "comment", m.amount > 0 ? String.valueOf(m.amount) : "", "senderId", m.senderId);
    }

    /** The messages after lastMessageId; reading them clears my unread count. */
    private static List<JsonObject> since(Call c, State.Conversation v) {
        int after = c.i("lastMessageId", 0);
        List<State.Message> list = new ArrayList<>();
        for (State.Message m : v.messages) if (m.messageId > after) list.add(m);
        if (buyer(c, v)) v.unreadBuyer = 0;
        else v.unreadSeller = 0;
        return render(c, v, list);
    }

    private static State.Message add(Call c, State.Conversation v, String kind, String text, int amount) {
        if (v.blockedBy != null) throw Call.fail("This chat is blocked");
        State.Message m = new State.Message();
        m.messageId = Integer.parseInt(c.st.id());
        m.senderId = c.user.userId;
        m.kind = kind;
        m.text = text;
        m.amount = amount;
        m.createdOn = State.now();
        v.messages.add(m);
        v.hiddenFor.clear();
        if (buyer(c, v)) v.unreadSeller++;
        else v.unreadBuyer++;
        return m;
    }

    /**
     * messageType 1 text, 2 picture (base64 in imageUrl), 3 availability question, 4 offer
     * (negoAmount), 5 counter-offer (negoAmount), 14 meet-up request (negoAmount: its time in ms).
     */
    private Object send(Call c) {
        State st = c.st;
        State.Conversation v = conversation(c);
        boolean buyer = buyer(c, v);
        State.Product p = st.product(v.productId);
        String type = c.s("messageType"), text = c.s("messageText").trim();
        int amount = c.i("negoAmount", 0);
        switch (type) {
            case "2":
                String name = st.upload(c.s("imageUrl"));
                if (name == null) throw Call.fail("The picture could not be read");
                add(c, v, "image", "Picture", 0).imageUrl = Shapes.img(st, name);
                break;
            case "4": case "5":
                if (buyer != type.equals("4")) throw Call.fail(buyer ? "Only the seller can make this offer" : "Only the buyer can make an offer");
                if (!State.live(p)) throw Call.fail("Sorry, this product is sold out");
                checkAmount(st, v, p, amount);
                add(c, v, type.equals("4") ? "offer" : "counter", text, amount);
                break;
            case "14":
                if (!buyer) throw Call.fail("Only the buyer can ask to meet");
                if (p.meetAndBuy != 1 && !v.meetBuy) throw Call.fail("The seller doesn't offer meet and buy for this product");
                long when = c.d("negoAmount") > 0 ? (long) c.d("negoAmount") : 0;
                if (when != 0 && when < System.currentTimeMillis()) throw Call.fail("Please pick a time in the future");
                add(c, v, "meet", text, 0).when = when == 0 ? null : State.date(when);
                break;
            default:
                if (text.isEmpty() || text.equalsIgnoreCase("No Data")) throw Call.fail("Please enter a message");
                add(c, v, type.equals("3") && buyer ? "ask" : "text", text, 0);
        }
        return Json.ok("session", c.session, "messages", since(c, v));
    }

    private static void checkAmount(State st, State.Conversation v, State.Product p, int amount) {
        int price = st.price(st.user(v.buyerId), p, State.shown(p)), cap = price * st.settings.negotiationCapPercent / 100;
        if (amount <= 0 || amount > price) throw Call.fail("Please offer up to Rs " + price);
        if (amount < cap) throw Call.fail("The lowest offer for this product is Rs " + cap);
    }

    /**
     * An answer to a message of the given kind, from the side that received it (byBuyer; null:
     * either side): responseId 1 yes or accept, 2 no or reject (cancel for a meet-up), 3 counter-offer
     * of negAmount. The answered message comes back in viewChange.
     */
    private Object reply(Call c, String kind, Boolean byBuyer) {
        State st = c.st;
        State.Conversation v = conversation(c);
        boolean buyer = buyer(c, v);
        State.Message to = null;
        for (State.Message m : v.messages) if (String.valueOf(m.messageId).equals(c.s("repliedMessageId"))) to = m;
        if (to == null || !to.kind.equals(kind)) throw Call.fail("Message not found");
        if (byBuyer != null && (byBuyer != buyer || to.senderId.equals(c.user.userId))) throw Call.fail("You can't answer your own message");
        if (to.answered) throw Call.fail("This has already been answered");
        String response = c.s("responseId"), text = c.s("messageText").trim();
        State.Product p = st.product(v.productId);
        if (kind.equals("meetSet")) {
            if (v.meetingText == null) throw Call.fail("No meet-up is scheduled");
            v.meetingText = null;
            v.meetingTime = null;
            add(c, v, "text", text, 0);
        } else if (response.equals("1")) {
            if (kind.equals("offer") || kind.equals("counter")) {
                if (!State.live(p)) throw Call.fail("Sorry, this product is sold out");
                v.dealPrice = to.amount;
                add(c, v, "deal", text, to.amount);
                c.log("chat " + v.conversationId + ": price Rs " + to.amount + " agreed for product " + p.productId);
            } else if (kind.equals("meet")) {
                v.meetingText = to.text;
                v.meetingTime = to.when == null ? State.now() : to.when;
                v.feedback = null;
                add(c, v, "meetSet", to.text, 0);
            } else add(c, v, "text", text, 0);
        } else if (response.equals("3") && kind.equals("offer")) {
            int amount = c.i("negAmount", 0);
            checkAmount(st, v, p, amount);
            if (amount <= to.amount) throw Call.fail("Your price must be above the offer of Rs " + to.amount);
            add(c, v, "counter", text, amount);
        } else if (response.equals("2")) {
            add(c, v, kind.equals("ask") ? "text" : "reply", text, 0);
        } else throw Call.fail("Unknown answer");
        to.answered = true;
        return Json.ok("session", c.session, "viewChange", List.of(message(c, v, to, buyer)), "messages", since(c, v));
    }

    private Object hide(Call c) {
        State.Conversation v = conversation(c);
        if (!v.hiddenFor.contains(c.user.userId)) v.hiddenFor.add(c.user.userId);
        return Json.ok("message", "Chat removed");
    }

    private Object block(Call c) {
        State.Conversation v = conversation(c);
        String other = buyer(c, v) ? v.sellerId : v.buyerId;
        if (!other.equals(c.s("blockTo"))) throw Call.fail("You can only block the person you chat with");
        if (v.blockedBy != null) throw Call.fail("This chat is already blocked");
        v.blockedBy = c.user.userId;
        v.blockReason = c.s("blockReason");
        c.log("chat " + v.conversationId + " blocked by user " + c.user.userId + ": " + v.blockReason);
        return Json.ok("message", "Blocked");
    }

    private Object meeting(Call c) {
        State.Conversation v = conversation(c);
        if (v.meetingText == null) throw Call.fail("No meet-up is scheduled");
        return Json.ok("success", "1", "meetingDetails", Json.o("messageText", v.meetingText, "scheduledOn", v.meetingTime));
    }

    /** The buyer's feedback on a meet-up (data: the answers as JSON). */
    private Object feedback(Call c) {
        State.Conversation v = conversation(c);
        if (!buyer(c, v)) throw Call.fail("Only the buyer gives meet-up feedback");
        if (!c.s("data").trim().startsWith("{")) throw Call.fail("Please answer the questions");
        v.feedback = c.s("data");
        v.reviewPending = false;
        return Json.ok("message", "Thanks for your feedback");
    }

    /** Chat messages are written in English; the stand-in has no translation engine for other languages. */
    private Object translate(Call c) {
        State.Conversation v = conversation(c);
        String lang = c.s("targetLanguage").toLowerCase(Locale.ROOT);
        if (!lang.equals("en") && !lang.startsWith("en-") && !lang.equals("english"))
            throw Call.fail("Translation to " + c.s("targetLanguage") + " is not available");
        for (State.Message m : v.messages)
            if (String.valueOf(m.messageId).equals(c.s("messageId"))) return Json.ok("data", Json.o("translatedText", m.text));
        return Json.ok("data", Json.o("translatedText", c.s("messageText")));
    }
}
