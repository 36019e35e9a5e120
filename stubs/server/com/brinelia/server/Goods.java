package com.brinelia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Merchant goods of the stand-in server (the ItemApi calls): the item library
 * (barcodes, level 1/2 categories, images served from this server), each shop's goods (price,
 * promotion or member price with its purchase limit, pinned order, deleted flag) and the items
 * merchants upload, which wait for an audit ({@link #audit}) before they join the library.
 * A shop is managed only by the signed-in merchant who owns it. These shop items are the goods
 * the stores sell ({@link #onSale}): an item's id is its sku id on the store side.
 */
public class Goods {

    /**
     * The two values of ShopItem.promotionType; a promotion price and a member price share the
     * promotionPrice field, so an item holds at most one of them at a time.
     */
    public static final String PROMOTION_TYPE = "PROMOTION_TYPE", MEMBER_TYPE = "MEMBER_TYPE";
    /** Audit status of a library item: uploaded and waiting, approved, rejected (with a reason). */
    public static final int PENDING = 0, APPROVED = 1, REJECTED = 2;
    /** The level-2 category uploaded items go to (they are sent without one). */
    public static final long OTHER_LEVEL2 = 901;

    /**
     * A level-1 category has parentId 0, and a level-2 category points to its level-1 parent;
     * level1() relies on this link to group items under their top category.
     */
    public static class Category {
        public final long catId, parentId;
        public final String catName;

        Category(long catId, long parentId, String catName) {
            this.catId = catId;
            this.parentId = parentId;
            this.catName = catName;
        }
    }

    /**
     * One library entry, shared by every shop that sells it: ShopItem.lib points at this same
     * object, so changes made by uploaded() or audit() show in every shop at once.
     */
    public static class LibItem {
        public final long itemLibId;
        public String barcode, title, image, imageId, brand = "", origin = "", spec = "", examineReason;
        public long catId;
        public double retailPrice;
        /**
         * Seeded items start approved; upload() sets PENDING explicitly.
         */
        public int status = APPROVED;
        public boolean deleted;
        public long createdTime, lastModifyTime;

        /**
         * Both timestamps start at creation; audit and uploaded later move only lastModifyTime.
         */
        LibItem(long itemLibId) {
            this.itemLibId = itemLibId;
            createdTime = lastModifyTime = System.currentTimeMillis();
        }
    }

    /**
     * One shop's offer of a library item; its itemId also serves as skuId in json(ShopItem) and as
     * the id in onSale.
     */
    public static class ShopItem {
        public final int itemId, shopId;
        public final LibItem lib;
        public double price;
        /** 0 when the item has neither a promotion nor a member price. */
        public double promotionPrice;
        /** PROMOTION_TYPE, MEMBER_TYPE or null. */
        public String promotionType;
        /**
         * salesRestriction is the purchase limit of the promotion or member price and is reset to
         * 0 by clear(); this class only reads soldQuantity.
         */
        public int salesRestriction, soldQuantity;
        /** Pinned items come first, the last pinned at the top. */
        public int top;
        /** Where the web pages also list it: "temai" (flash sale), "yushou" (pre-sale) or "" (other). */
        public String kind = "";
        public boolean deleted;

        ShopItem(int itemId, int shopId, LibItem lib, double price) {
            this.itemId = itemId;
            this.shopId = shopId;
            this.lib = lib;
            this.price = price;
        }
    }

    /**
     * Insertion order matters: category listings come out in seed order, and library iteration
     * follows id order because ids are assigned sequentially.
     */
    public final Map<Long, Category> categories = new LinkedHashMap<>();
    public final Map<Long, LibItem> library = new LinkedHashMap<>();
    public final Map<Integer, ShopItem> items = new LinkedHashMap<>();
    /**
     * Counter behind TOPORDER: each pin takes the next value, so the latest pin has the highest
     * top and sorts first; unpinned items keep 0.
     */
    private int pins;
    private final StandInServer server;

    Goods(StandInServer server) {
        this.server = server;
        // Seed order is the order ALLCAT, CATV3 and level2() list categories in, since they
        // iterate this LinkedHashMap.
        category(1, 0, "乳品饮料");
        category(101, 1, "牛奶");
        category(102, 1, "饮用水");
        category(103, 1, "果汁");
        category(2, 0, "方便食品");
        category(201, 2, "方便面");
        category(202, 2, "饼干糕点");
        category(203, 2, "休闲零食");
        category(204, 2, "速冻食品");
        category(3, 0, "粮油调味");
        category(301, 3, "米面");
        category(302, 3, "食用油");
        category(9, 0, "其它");
        category(OTHER_LEVEL2, 9, "其它商品");

        // Library ids follow call order (size + 1), so these become ids 1 to 17 and their barcodes
        // derive from those ids; the shop seeding below looks them up by id, e.g. 16 is the rice
        // and 17 the oil.
        lib("纯牛奶", "250ml", 101, 3.5);
        lib("矿泉水", "550ml", 102, 2.0);
        lib("红烧牛肉面", "103g", 201, 4.5);
        lib("夹心饼干", "300g", 202, 9.9);
        lib("酸牛奶", "200g", 101, 4.0);
        lib("高钙牛奶", "1L", 101, 12.8);
        lib("脱脂牛奶", "250ml", 101, 4.2);
        lib("纯净水", "1.5L", 102, 3.0);
        lib("苏打水", "350ml", 102, 3.5);
        lib("橙汁", "1L", 103, 9.8);
        lib("苹果汁", "1L", 103, 9.8);
        lib("葡萄汁", "300ml", 103, 4.5);
        lib("椰子汁", "245ml", 103, 3.8);
        lib("酸菜牛肉面", "118g", 201, 4.5);
        lib("苏打饼干", "400g", 202, 12.5);
        lib("东北大米", "5kg", 301, 59.0);
        lib("花生油", "5L", 302, 129.0);

        // The merchant's shop (shop 1 of 13800000002), goods in three categories, and the goods of
        // the two other stores; the item ids are the sku ids the stores sell.
        int shop = shopOf(server.accounts.users.get("13800000002"));
        // Shop item ids also follow call order, so these six become items 1 to 6.
        add(shop, library.get(1L), 3.5);
        add(shop, library.get(2L), 2.0);
        ShopItem noodles = add(shop, library.get(3L), 4.5);
        // A promotion at 3.9 against a price of 4.5 with a limit of 2; onSale passes this price on
        // to the stores.
        noodles.promotionType = PROMOTION_TYPE;
        noodles.promotionPrice = 3.9;
        noodles.salesRestriction = 2;
        noodles.kind = "temai";
        ShopItem biscuits = add(shop, library.get(4L), 9.9);
        // A member price uses the same field, but onSale ignores it, so the stores see the
        // biscuits at 9.9.
        biscuits.promotionType = MEMBER_TYPE;
        biscuits.promotionPrice = 8.8;
        biscuits.kind = "temai";
        add(shop, library.get(16L), 59.0).kind = "yushou";
        add(shop, library.get(17L), 129.0).kind = "yushou";
        // lib() runs inside each call, so these library items get ids 18, 19 and 20, and add()
        // then gives them shop item ids 7, 8 and 9.
        add(2, lib("老酸奶", "200g", 101, 5.5), 5.5);
        add(2, lib("原味薯片", "70g", 203, 6.5), 6.5);
        add(3, lib("速冻水饺", "500g", 204, 15.8), 15.8);

        // Lists level-1 categories by their listed library items, counting approved, undeleted
        // items through their level-2 parent; categories with no items are left out and total sums
        // the counts. No sign-in is checked here, unlike the shop routes.
        server.route("ALLCAT", call -> {
            JSONArray cats = new JSONArray();
            int total = 0;
            for (Category c : categories.values()) {
                if (c.parentId != 0) continue;
                int count = 0;
                for (LibItem l : library.values()) {
                    if (listed(l) && level1(l) == c.catId) count++;
                }
                if (count == 0) continue;
                total += count;
                // JSONObject(true) is fastjson's ordered form, so keys serialize in the order they
                // are put.
                JSONObject param = new JSONObject(true);
                param.put("catIdLevel1", c.catId);
                cats.add(categoryInfo(c.catId, c.catName, 1, param));
            }
            return StandInServer.answer(200, "ok", catsResult(cats, total, 0));
        });
        // Categories of one shop's own goods: a level-1 entry for each category holding any
        // non-deleted item (pending uploads included, since goods() ignores status);
        // promotionCount counts PROMOTION_TYPE only, not member prices.
        server.route("CATV3", call -> {
            String denied = denied(call, call.param("shopId"));
            if (denied != null) return denied;
            List<ShopItem> goods = goods(call.param("shopId"));
            JSONArray cats = new JSONArray();
            int promotions = 0;
            for (ShopItem i : goods) {
                if (PROMOTION_TYPE.equals(i.promotionType)) promotions++;
            }
            for (Category c : categories.values()) {
                if (c.parentId != 0) continue;
                boolean has = false;
                for (ShopItem i : goods) {
                    if (level1(i.lib) == c.catId) has = true;
                }
                if (!has) continue;
                JSONObject param = new JSONObject(true);
                param.put("catIdLevel1", c.catId);
                param.put("isPromotion", 0);
                param.put("pageCatLevelId2", "0");
                cats.add(categoryInfo(c.catId, c.catName, 1, param));
            }
            // The 促销商品 entry is appended even when the shop has no promotions; its param carries
            // isPromotion 1, the value filter() uses to keep promotion items only.
            JSONObject param = new JSONObject(true);
            param.put("isPromotion", 1);
            param.put("pageCatLevelId2", "0");
            cats.add(categoryInfo(0, "促销商品", 0, param));
            return StandInServer.answer(200, "ok", catsResult(cats, goods.size(), promotions));
        });
        server.route("CATLEVEL2", call -> {
            String denied = denied(call, call.param("shopId"));
            if (denied != null) return denied;
            // filter with all false applies only isPromotion and catIdLevel1, so the level-2
            // counts cover every subcategory under the chosen level 1, not only the selected one.
            List<ShopItem> goods = filter(goods(call.param("shopId")), call, false);
            List<LibItem> libs = new ArrayList<>();
            for (ShopItem i : goods) libs.add(i.lib);
            JSONObject data = new JSONObject(true);
            data.put("categoryLevel2", level2(libs));
            return StandInServer.answer(200, "ok", data);
        });
        // Two filter passes: libs (isPromotion and level 1 only) feeds the level-2 tabs with their
        // counts, while found also applies catIdLevel2 and title and is what gets paged.
        server.route("ITEMSV3", call -> {
            String denied = denied(call, call.param("shopId"));
            if (denied != null) return denied;
            List<ShopItem> goods = filter(goods(call.param("shopId")), call, false);
            List<LibItem> libs = new ArrayList<>();
            for (ShopItem i : goods) libs.add(i.lib);
            List<ShopItem> found = filter(goods, call, true);
            boolean desc = "desc".equalsIgnoreCase(call.param("order"));
            // Pinned items first by descending top, then by item id, ascending unless order is
            // desc. Example: items 1 to 3 with item 2 pinned give 2, 1, 3, and with desc 2, 3, 1.
            found.sort(Comparator.comparingInt((ShopItem i) -> -i.top).thenComparingInt(i -> desc ? -i.itemId : i.itemId));
            JSONObject page = page(call, found.size());
            JSONArray list = new JSONArray();
            for (ShopItem i : slice(found, page)) {
                list.add(json(i));
            }
            JSONObject data = new JSONObject(true);
            data.put("itemList", list);
            data.put("categoryLevel2", level2(libs));
            data.put("param", page);
            // The domains give the origin that the relative image paths in itemLib resolve
            // against.
            domains(data);
            return StandInServer.answer(200, "ok", data);
        });
        // Browses the whole library for a shop: listed items matching level 1 and title feed the
        // level-2 tabs, those also matching level 2 are paged, and addForUser tells whether the
        // shop already sells each one. Without desc they stay in library id order.
        server.route("ALLITEMLIBV2", call -> {
            String denied = denied(call, call.param("shopId"));
            if (denied != null) return denied;
            List<LibItem> libs = new ArrayList<>();
            List<LibItem> found = new ArrayList<>();
            for (LibItem l : library.values()) {
                if (!listed(l) || !matches(call.param("catIdLevel1"), level1(l)) || !titled(l, call.param("title"))) continue;
                libs.add(l);
                if (matches(call.param("catIdLevel2"), l.catId)) found.add(l);
            }
            if ("desc".equalsIgnoreCase(call.param("order"))) found.sort(Comparator.comparingLong((LibItem l) -> -l.itemLibId));
            JSONObject page = page(call, found.size());
            JSONArray list = new JSONArray();
            for (LibItem l : slice(found, page)) {
                list.add(json(l, inShop(call.param("shopId"), l) != null));
            }
            JSONObject data = new JSONObject(true);
            data.put("itemLibs", list);
            data.put("categoryLevel2", level2(libs));
            data.put("param", page);
            // The paging values are repeated at the top level next to the param object.
            data.put("currentPage", page.get("currentPage"));
            data.put("pageSize", page.get("pageSize"));
            data.put("totalNum", page.get("count"));
            data.put("totalPage", page.get("totalPage"));
            domains(data);
            return StandInServer.answer(200, "ok", data);
        });
        // 201 means the barcode is not in the library; 500 means it was uploaded and is pending or
        // rejected. Otherwise the answer is the shop's own item, or a placeholder with itemId 0
        // and the retail price when the shop does not sell it yet.
        server.route("ITEMLIB", call -> {
            String denied = denied(call, call.param("shopId"));
            if (denied != null) return denied;
            LibItem l = byBarcode(call.param("barcode"));
            if (l == null) return StandInServer.answer(201, "商品库中没有该商品", null);
            if (l.status != APPROVED) return StandInServer.answer(500, "该商品正在审核中，请耐心等待", null);
            ShopItem own = inShop(call.param("shopId"), l);
            JSONObject item;
            if (own != null) {
                item = json(own);
            } else {
                item = new JSONObject(true);
                item.put("itemId", 0);
                // denied() has already matched shopId against the owned shop's id as text, so it
                // is a plain integer here.
                item.put("shopId", Integer.parseInt(call.param("shopId")));
                item.put("skuId", 0);
                item.put("itemTitle", l.title);
                item.put("price", l.retailPrice);
                item.put("promotionPrice", 0.0);
                item.put("promotionType", null);
                item.put("salesRestriction", 0);
                item.put("soldQuantity", 0);
                item.put("del", false);
                item.put("itemLib", json(l, false));
            }
            JSONObject data = new JSONObject(true);
            data.put("itemLib", item);
            domains(data);
            return StandInServer.answer(200, "ok", data);
        });
        // Checks run in order: ownership, a listed library item, not already in the shop, then
        // prices with no discount to compare (-1). inShop ignores deleted items, so a deleted item
        // can be added again as a new shop item with a new id.
        server.route("ADDITEMS", call -> {
            String denied = denied(call, call.param("shopId"));
            if (denied != null) return denied;
            LibItem l = library.get(number(call.param("itemLibId")));
            if (l == null || !listed(l)) return StandInServer.answer(500, "商品库中没有该商品", null);
            if (inShop(call.param("shopId"), l) != null) return StandInServer.answer(500, "该商品已添加到店铺", null);
            String wrong = prices(call, -1);
            if (wrong != null) return StandInServer.answer(500, wrong, null);
            ShopItem i = add(Integer.parseInt(call.param("shopId")), l, price(call.param("price")));
            // member() runs after add(), so a memberPrice sent with the call is stored at once.
            member(i, call);
            return StandInServer.answer(200, "添加成功", json(i));
        });
        server.route("MDFITEMS", call -> {
            String denied = denied(call, call.param("shopId"));
            if (denied != null) return denied;
            // number() turns a blank itemId into 0 and a non-number into -1; no item has either
            // id, so both answer 商品不存在.
            ShopItem i = items.get((int) number(call.param("itemId")));
            if (i == null || i.deleted || !String.valueOf(i.shopId).equals(call.param("shopId"))) {
                return StandInServer.answer(500, "商品不存在", null);
            }
            // The current discount bounds the new price only when the item has one and the call
            // sends no memberPrice; a sent memberPrice is checked against the new price instead.
            // Example: a discount at 3.9 refuses price 3.9 and accepts 4.0.
            String wrong = prices(call, call.params.containsKey("memberPrice") || i.promotionType == null ? -1 : i.promotionPrice);
            if (wrong != null) return StandInServer.answer(500, wrong, null);
            // The price is replaced even when no memberPrice is sent; member() then returns early
            // and the old discount stays.
            i.price = price(call.param("price"));
            member(i, call);
            return StandInServer.answer(200, "修改成功", json(i));
        });
        server.route("ADDPROMOTIONITEM", call -> {
            // The item is named by refId, and ownership comes from the item's own shop rather than
            // a shopId parameter.
            ShopItem i = own(call);
            if (i == null) return StandInServer.answer(500, denial(call), null);
            String wrong = discount(call, i, "促销价");
            if (wrong != null) return StandInServer.answer(500, wrong, null);
            // Setting a promotion overwrites any member price, since both use promotionType and
            // promotionPrice.
            i.promotionType = PROMOTION_TYPE;
            i.promotionPrice = price(call.param("discountPrice"));
            i.salesRestriction = (int) number(call.param("salesRestriction"));
            // promotionCount is the shop's total after this change, including the item just set.
            int count = 0;
            for (ShopItem other : goods(String.valueOf(i.shopId))) {
                if (PROMOTION_TYPE.equals(other.promotionType)) count++;
            }
            JSONObject data = new JSONObject();
            data.put("promotionCount", count);
            return StandInServer.answer(200, "设置成功", data);
        });
        server.route("DELPROMOTIONITEM", call -> {
            ShopItem i = own(call);
            if (i == null) return StandInServer.answer(500, denial(call), null);
            // Only a promotion is cleared here; an item with a member price answers 该商品没有促销价 and
            // keeps it.
            if (!PROMOTION_TYPE.equals(i.promotionType)) return StandInServer.answer(500, "该商品没有促销价", null);
            clear(i);
            return StandInServer.answer(200, "取消成功", null);
        });
        server.route("ADDMEMBERITEM", call -> {
            ShopItem i = own(call);
            if (i == null) return StandInServer.answer(500, denial(call), null);
            String wrong = discount(call, i, "会员价");
            if (wrong != null) return StandInServer.answer(500, wrong, null);
            // This overwrites a promotion in the same way; unlike ADDPROMOTIONITEM, the answer
            // carries no data.
            i.promotionType = MEMBER_TYPE;
            i.promotionPrice = price(call.param("discountPrice"));
            i.salesRestriction = (int) number(call.param("salesRestriction"));
            return StandInServer.answer(200, "设置成功", null);
        });
        server.route("DELMEMBERITEM", call -> {
            ShopItem i = own(call);
            if (i == null) return StandInServer.answer(500, denial(call), null);
            if (!MEMBER_TYPE.equals(i.promotionType)) return StandInServer.answer(500, "该商品没有会员价", null);
            clear(i);
            return StandInServer.answer(200, "取消成功", null);
        });
        server.route("DELITEMS", call -> {
            String denied = denied(call, call.param("shopId"));
            if (denied != null) return denied;
            ShopItem i = items.get((int) number(call.param("itemId")));
            if (i == null || i.deleted || !String.valueOf(i.shopId).equals(call.param("shopId"))) {
                return StandInServer.answer(500, "商品不存在", null);
            }
            // Only the flag is set: the item keeps its id but leaves goods(), inShop() and
            // onSale(), and a second delete answers 商品不存在.
            i.deleted = true;
            return StandInServer.answer(200, "删除成功", null);
        });
        server.route("TOPORDER", call -> {
            String denied = denied(call, call.param("shopId"));
            if (denied != null) return denied;
            ShopItem i = items.get((int) number(call.param("itemId")));
            if (i == null || i.deleted || !String.valueOf(i.shopId).equals(call.param("shopId"))) {
                return StandInServer.answer(500, "商品不存在", null);
            }
            // Pinning again lifts the item above every earlier pin; no route here lowers top.
            i.top = ++pins;
            return StandInServer.answer(200, "置顶成功", null);
        });
        server.route("ADDITEMLIBV2", call -> {
            // The shop is the signed-in merchant's own, found from the user rather than a shopId
            // parameter; 0 means signed out or without a shop.
            int shopId = shopOf(server.accounts.user(call));
            if (shopId == 0) return StandInServer.answer(500, server.accounts.user(call) == null ? "请先登录" : "您还没有店铺", null);
            String barcode = call.param("barcode").trim();
            // 8 to 14 digits after trimming, which covers EAN-8 and EAN-13 lengths.
            if (!barcode.matches("\\d{8,14}")) return StandInServer.answer(500, "条形码有误", null);
            String wrong = missing(call);
            if (wrong != null) return StandInServer.answer(500, wrong, null);
            // Outcomes: unknown barcode gives a new pending upload; approved is refused (add it
            // from the library); pending or rejected and uploaded by this shop is sent again with
            // the new details; pending or rejected from another shop gives 该商品正在审核中.
            LibItem l = byBarcode(barcode);
            ShopItem i = l == null ? null : inShop(String.valueOf(shopId), l);
            if (l != null && l.status == APPROVED) return StandInServer.answer(500, "该商品已在商品库中，请扫码添加", null);
            if (l != null && i == null) return StandInServer.answer(500, "该商品正在审核中", null);
            if (l == null) i = upload(shopId, barcode);
            uploaded(i, call);
            return StandInServer.answer(200, "提交成功，等待审核", json(i));
        });
        server.route("ADDABNORMALITEMSV2", call -> {
            int shopId = shopOf(server.accounts.user(call));
            if (shopId == 0) return StandInServer.answer(500, server.accounts.user(call) == null ? "请先登录" : "您还没有店铺", null);
            String wrong = missing(call);
            if (wrong != null) return StandInServer.answer(500, wrong, null);
            ShopItem i;
            // An itemId of 0 or blank makes a new upload with an empty barcode, which byBarcode
            // never matches; a non-number reads -1 and finds no item.
            if (number(call.param("itemId")) == 0) {
                i = upload(shopId, "");
            } else {
                i = items.get((int) number(call.param("itemId")));
                if (i == null || i.deleted || i.shopId != shopId) return StandInServer.answer(500, "商品不存在", null);
                // Only this shop's pending or rejected uploads may be sent again.
                if (i.lib.status == APPROVED) return StandInServer.answer(500, "商品已审核通过，不能再修改", null);
            }
            uploaded(i, call);
            return StandInServer.answer(200, "提交成功，等待审核", json(i));
        });
    }

    /**
     * The audit of an uploaded library item: a null reason approves it (it joins the library for
     * every shop), otherwise it is rejected with that reason and the merchant may edit and resend it.
     */
    public void audit(long itemLibId, String examineReason) {
        LibItem l = library.get(itemLibId);
        // Approving stores the null reason as well, clearing a reason left from an earlier
        // rejection; from then on the shop item made at upload counts in listed() checks and
        // onSale.
        l.status = examineReason == null ? APPROVED : REJECTED;
        l.examineReason = examineReason;
        l.lastModifyTime = System.currentTimeMillis();
    }

    /**
     * The shops' goods as the stores sell them (not deleted, in the library): title with spec, the
     * level-2 category, and the promotion price (a member price is not the shopper's price).
     */
    public List<Pages.Goods> onSale() {
        List<Pages.Goods> list = new ArrayList<>();
        for (ShopItem i : items.values()) {
            // Deleted shop items are skipped, and so are items whose library entry is pending,
            // rejected or deleted.
            if (i.deleted || !listed(i.lib)) continue;
            // Title and spec are joined and trimmed, so an upload with an empty spec gives its
            // title alone; e.g. item 3 becomes 红烧牛肉面 103g at 4.5.
            Pages.Goods g = new Pages.Goods(i.itemId, (i.lib.title + " " + i.lib.spec).trim(), i.price, i.shopId,
                    categories.get(i.lib.catId).catName, i.kind);
            // Only a promotion sets promotionPrice on the store side; member prices and
            // undiscounted items leave it as Pages.Goods sets it.
            if (PROMOTION_TYPE.equals(i.promotionType)) g.promotionPrice = i.promotionPrice;
            list.add(g);
        }
        return list;
    }

    /** The 13th digit of an EAN-13 whose first twelve digits are given. */
    public static int checkDigit(String twelve) {
        int sum = 0;
        // Weights alternate 1, 3, 1, 3 from the first digit. Example: 692000000001 gives 6 + 27 +
        // 2 + 3 = 38, so the digit is (10 - 8) % 10 = 2.
        for (int i = 0; i < 12; i++) sum += (twelve.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        // The outer % 10 makes a sum already ending in 0 give digit 0 rather than 10.
        return (10 - sum % 10) % 10;
    }

    private void category(long catId, long parentId, String catName) {
        categories.put(catId, new Category(catId, parentId, catName));
    }

    /** A new library item with an EAN-13 barcode (692 + item number) and its image on this server. */
    private LibItem lib(String title, String spec, long catId, double retailPrice) {
        LibItem l = new LibItem(library.size() + 1);
        // The id is zero-padded to nine digits after 692, so id 1 gives 692000000001 and the
        // barcode 6920000000012.
        String twelve = String.format("692%09d", l.itemLibId);
        l.barcode = twelve + checkDigit(twelve);
        l.title = title;
        l.spec = spec;
        l.catId = catId;
        l.retailPrice = retailPrice;
        l.image = "/files/items/" + l.itemLibId + ".png";
        l.imageId = "item" + l.itemLibId;
        library.put(l.itemLibId, l);
        // Each seeded library item gets its own image route, answered by a picture generated from
        // its id; uploads store the image path the app sends.
        server.route(l.image, call -> image(l.itemLibId));
        return l;
    }

    private ShopItem add(int shopId, LibItem lib, double price) {
        // size + 1 gives a fresh id because this class never removes an entry from items.
        ShopItem i = new ShopItem(items.size() + 1, shopId, lib, price);
        items.put(i.itemId, i);
        return i;
    }

    /** A new library item uploaded by a shop, in that shop and waiting for audit. */
    private ShopItem upload(int shopId, String barcode) {
        // The new shop item has price 0 and its library entry no title or image; both routes that
        // call upload() follow it with uploaded(), which fills them in.
        LibItem l = new LibItem(library.size() + 1);
        l.barcode = barcode;
        l.catId = OTHER_LEVEL2;
        l.status = PENDING;
        library.put(l.itemLibId, l);
        return add(shopId, l, 0);
    }

    /** Title, image and price of an upload (new or sent again after a rejection), waiting for audit. */
    private void uploaded(ShopItem i, StandInServer.Call call) {
        // Status goes back to PENDING and examineReason is cleared, so a rejected item sent again
        // waits for a new audit.
        String image = call.param("image");
        // The app sends the absolute url; the library keeps it relative to phpCdnDomain.
        if (image.startsWith(server.origin())) image = image.substring(server.origin().length());
        i.lib.title = call.param("title").trim();
        i.lib.image = image;
        i.lib.imageId = call.param("imageId");
        i.lib.retailPrice = price(call.param("retailPrice"));
        i.lib.status = PENDING;
        i.lib.examineReason = null;
        i.lib.lastModifyTime = System.currentTimeMillis();
        // The shop price follows the retail price on every submission, replacing whatever price
        // the item had.
        i.price = i.lib.retailPrice;
    }

    private static String missing(StandInServer.Call call) {
        // Checks run in this order and only the first problem is reported; a retailPrice that is
        // not a number reads -1 and gets the price message.
        if (call.param("title").trim().isEmpty()) return "请输入商品标题";
        if (call.param("image").isEmpty() || call.param("imageId").isEmpty()) return "请上传商品图片";
        if (price(call.param("retailPrice")) <= 0) return "请输入正确的商品价格";
        return null;
    }

    /** price, and memberPrice (below price) with salesRestriction when sent; null when right. */
    private static String prices(StandInServer.Call call, double promotionPrice) {
        double price = price(call.param("price"));
        if (price <= 0) return "请输入正确的商品价格";
        // A promotionPrice of -1 skips this comparison.
        if (promotionPrice > 0 && price <= promotionPrice) return "原价必须高于促销价";
        if (!call.params.containsKey("memberPrice")) return null;
        double memberPrice = price(call.param("memberPrice"));
        if (memberPrice <= 0) return "请输入正确的会员价";
        // Example: price 10 with memberPrice 10 is refused, while 9.99 passes.
        if (memberPrice >= price) return "会员价必须小于售价！";
        // A blank salesRestriction reads 0 and passes; non-numeric text reads -1 and is refused.
        if (number(call.param("salesRestriction")) < 0) return "限购数量有误";
        return null;
    }

    /** A member price sent with ADDITEMS/MDFITEMS; without one the item keeps what it has. */
    private static void member(ShopItem i, StandInServer.Call call) {
        if (!call.params.containsKey("memberPrice")) return;
        // This replaces a promotion too, since both kinds share these fields.
        i.promotionType = MEMBER_TYPE;
        i.promotionPrice = price(call.param("memberPrice"));
        i.salesRestriction = (int) number(call.param("salesRestriction"));
    }

    private static String discount(StandInServer.Call call, ShopItem i, String what) {
        double discount = price(call.param("discountPrice"));
        if (discount <= 0) return "请输入正确的" + what;
        // The comparison is with the item's current price, so a discount equal to it is refused,
        // e.g. 4.5 on the 4.5 noodles.
        if (discount >= i.price) return what + "必须低于原价";
        if (number(call.param("salesRestriction")) < 0) return "限购数量有误";
        return null;
    }

    private static void clear(ShopItem i) {
        // All three fields are reset together, giving the undiscounted state: type null, price 0
        // and no limit.
        i.promotionType = null;
        i.promotionPrice = 0;
        i.salesRestriction = 0;
    }

    /** An error answer unless the call's user is signed in and owns the shop; the message is also the data (CATV3 shows data). */
    private String denied(StandInServer.Call call, String shopId) {
        Accounts.User user = server.accounts.user(call);
        // A signed-in user without a shop is refused as well, because own() needs a non-zero shop
        // id.
        String msg = user == null ? "请先登录" : !own(user, shopId) ? "您无权管理该店铺" : null;
        return msg == null ? null : StandInServer.answer(500, msg, msg);
    }

    private boolean own(Accounts.User user, String shopId) {
        // The ids are compared as text, so a shopId of 01 does not match shop 1.
        return shopOf(user) != 0 && String.valueOf(shopOf(user)).equals(shopId);
    }

    /** The id of the store the user owns (the store table of Addresses), or 0. */
    private int shopOf(Accounts.User user) {
        Addresses.Store store = server.addresses.storeOf(user);
        return store == null ? 0 : store.shopId;
    }

    /** The signed-in merchant's shop item named by refId, or null. */
    private ShopItem own(StandInServer.Call call) {
        // A blank or non-numeric refId reads 0 or -1, which no item has, so it answers like
        // another shop's item.
        ShopItem i = items.get((int) number(call.param("refId")));
        Accounts.User user = server.accounts.user(call);
        return i == null || i.deleted || user == null || !own(user, String.valueOf(i.shopId)) ? null : i;
    }

    private String denial(StandInServer.Call call) {
        // Only a missing sign-in is told apart; a foreign item and a missing one both read 商品不存在.
        return server.accounts.user(call) == null ? "请先登录" : "商品不存在";
    }

    /** The shop's goods on sale or waiting for audit (not deleted). */
    private List<ShopItem> goods(String shopId) {
        // Status is not checked, so pending and rejected uploads appear in the merchant's lists
        // and counts.
        List<ShopItem> list = new ArrayList<>();
        for (ShopItem i : items.values()) {
            if (!i.deleted && String.valueOf(i.shopId).equals(shopId)) list.add(i);
        }
        return list;
    }

    /** Goods matching isPromotion, catIdLevel1 and, with all, also catIdLevel2 and title ("0" or none = any). */
    private List<ShopItem> filter(List<ShopItem> goods, StandInServer.Call call, boolean all) {
        List<ShopItem> list = new ArrayList<>();
        for (ShopItem i : goods) {
            // isPromotion 1 keeps only PROMOTION_TYPE items; items with a member price do not
            // count as promotions here.
            if ("1".equals(call.param("isPromotion")) && !PROMOTION_TYPE.equals(i.promotionType)) continue;
            if (!matches(call.param("catIdLevel1"), level1(i.lib))) continue;
            if (all && (!matches(call.param("catIdLevel2"), i.lib.catId) || !titled(i.lib, call.param("title")))) continue;
            list.add(i);
        }
        return list;
    }

    private ShopItem inShop(String shopId, LibItem l) {
        for (ShopItem i : goods(shopId)) {
            // The LibItem is compared by identity, which works because each library id maps to one
            // shared object.
            if (i.lib == l) return i;
        }
        return null;
    }

    private LibItem byBarcode(String barcode) {
        for (LibItem l : library.values()) {
            // An empty barcode never matches, so uploads without a barcode are never found this
            // way.
            if (!l.deleted && !barcode.isEmpty() && barcode.equals(l.barcode)) return l;
        }
        return null;
    }

    /** In the library for every shop: approved and not deleted. */
    private static boolean listed(LibItem l) {
        return l.status == APPROVED && !l.deleted;
    }

    private long level1(LibItem l) {
        Category c = categories.get(l.catId);
        // An unknown catId gives 0, which matches only an empty or 0 level-1 filter.
        return c == null ? 0 : c.parentId;
    }

    private static boolean matches(String filter, long id) {
        // Example: the filter 101 matches only catId 101; an empty filter or 0 matches any id.
        return filter.isEmpty() || filter.equals("0") || filter.equals(String.valueOf(id));
    }

    private static boolean titled(LibItem l, String title) {
        // Case-insensitive substring match on the library title after the query is trimmed; a
        // blank query matches every item.
        return title.trim().isEmpty() || l.title.toLowerCase().contains(title.trim().toLowerCase());
    }

    /** The level-2 categories of these items, each with statsMap {catId: item count}. */
    private JSONArray level2(List<LibItem> libs) {
        JSONArray list = new JSONArray();
        for (Category c : categories.values()) {
            if (c.parentId == 0) continue;
            int count = 0;
            for (LibItem l : libs) {
                if (l.catId == c.catId) count++;
            }
            if (count == 0) continue;
            JSONObject stats = new JSONObject();
            // statsMap holds a single key, the category's own id, with its count.
            stats.put(String.valueOf(c.catId), count);
            JSONObject o = new JSONObject(true);
            o.put("catId", String.valueOf(c.catId));
            o.put("catName", c.catName);
            o.put("statsMap", stats);
            list.add(o);
        }
        return list;
    }

    /** The ItemQuery of a 0-based page (currentPage, pageSize "10" by default) of count results. */
    private static JSONObject page(StandInServer.Call call, int count) {
        // Example: 23 results, pageSize 10 and currentPage 2 give totalPage 3, offset 20, prevPage
        // 1, nextPage 2 and lastPage 2; zero results still give totalPage 1.
        int size = (int) number(call.param("pageSize"));
        if (size <= 0) size = 10;
        int totalPage = Math.max(1, (count + size - 1) / size);
        // currentPage is not capped at the last page; a later page gives an empty slice.
        int current = Math.max(0, (int) number(call.param("currentPage")));
        JSONObject q = new JSONObject(true);
        q.put("currentPage", current);
        q.put("pageSize", size);
        q.put("totalPage", totalPage);
        q.put("count", count);
        q.put("offset", current * size);
        q.put("prevPage", Math.max(0, current - 1));
        q.put("nextPage", Math.min(totalPage - 1, current + 1));
        q.put("lastPage", totalPage - 1);
        q.put("title", call.param("title"));
        q.put("catIdLevel1", number(call.param("catIdLevel1")));
        q.put("catIdLevel2", number(call.param("catIdLevel2")));
        return q;
    }

    /** The results on the page (none past the last page). */
    private static <T> List<T> slice(List<T> found, JSONObject page) {
        // Both ends are clamped to the list size; subList returns a view of found, not a copy.
        int from = Math.min(found.size(), page.getIntValue("offset"));
        return found.subList(from, Math.min(found.size(), from + page.getIntValue("pageSize")));
    }

    /**
     * catId is sent as text; isHavecat is 1 for real categories and 0 for the promotion entry.
     */
    private static JSONObject categoryInfo(long catId, String name, int isHavecat, JSONObject param) {
        JSONObject o = new JSONObject(true);
        o.put("catId", String.valueOf(catId));
        o.put("catName", name);
        o.put("name", name);
        o.put("isHavecat", isHavecat);
        o.put("param", param);
        return o;
    }

    private static JSONObject catsResult(JSONArray cats, int totalItems, int promotionCount) {
        JSONObject o = new JSONObject(true);
        o.put("cats", cats);
        o.put("totalItems", totalItems);
        o.put("promotionCount", promotionCount);
        return o;
    }

    private void domains(JSONObject data) {
        // All three domains are this server's origin, the same prefix uploaded() strips from image
        // urls.
        data.put("cdnDomain", server.origin());
        data.put("phpCdnDomain", server.origin());
        data.put("webDomain", server.origin());
    }

    /** A library item as ItemLib; images are paths under phpCdnDomain. */
    private JSONObject json(LibItem l, boolean addForUser) {
        JSONObject o = new JSONObject(true);
        o.put("itemLibId", l.itemLibId);
        o.put("barcode", l.barcode);
        o.put("title", l.title);
        o.put("image", l.image);
        o.put("imageId", l.imageId);
        // The three size urls all repeat the one image path.
        o.put("sUrl", l.image);
        o.put("mUrl", l.image);
        o.put("lUrl", l.image);
        o.put("brand", l.brand);
        o.put("origin", l.origin);
        o.put("spec", l.spec);
        o.put("catId", l.catId);
        Category c = categories.get(l.catId);
        o.put("categoryName", c == null ? "" : c.catName);
        o.put("status", l.status);
        o.put("examineReason", l.examineReason);
        o.put("isDeleted", l.deleted);
        o.put("addForUser", addForUser);
        o.put("createdTime", l.createdTime);
        o.put("lastModifyTime", l.lastModifyTime);
        return o;
    }

    /** A shop item as PromotionItem. */
    private JSONObject json(ShopItem i) {
        JSONObject o = new JSONObject(true);
        o.put("itemId", i.itemId);
        o.put("shopId", i.shopId);
        // skuId repeats itemId, and the library part is marked addForUser because the item is
        // already in its shop.
        o.put("skuId", i.itemId);
        o.put("itemTitle", i.lib.title);
        o.put("price", i.price);
        o.put("promotionPrice", i.promotionPrice);
        o.put("promotionType", i.promotionType);
        o.put("salesRestriction", i.salesRestriction);
        o.put("soldQuantity", i.soldQuantity);
        o.put("del", i.deleted);
        o.put("itemLib", json(i.lib, true));
        return o;
    }

    /** Text as a price rounded to cents; -1 when it is not a number. */
    static double price(String text) {
        try {
            // Commas are removed first, so 1,299.5 reads 1299.5, and the value is rounded to
            // cents: 3.456 becomes 345.6, then 346, then 3.46. NaN and infinity, which parseDouble
            // accepts as text, count as not a number.
            double price = Double.parseDouble(text.replace(",", "").trim());
            return Double.isNaN(price) || Double.isInfinite(price) ? -1 : Math.round(price * 100) / 100.0;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Text as a whole number; 0 when empty, -1 when it is not one. */
    static long number(String text) {
        // Example: " 12 " gives 12, "" gives 0 and "1.5" gives -1; callers treat -1 as invalid,
        // and as an id it matches nothing.
        if (text.trim().isEmpty()) return 0;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A product picture: a square in a colour of its own with a lighter band. */
    private static byte[] image(long itemLibId) throws IOException {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The hue steps by 0.137 per id and wraps at 1, so neighbouring ids get clearly different
        // colours: id 1 has hue 0.137, id 8 has 0.096.
        g.setColor(Color.getHSBColor((itemLibId * 0.137f) % 1f, 0.5f, 0.85f));
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.WHITE);
        // The white band runs across the full width from y 150 to 190 of the 240 by 240 PNG.
        g.fillRect(0, 150, 240, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
