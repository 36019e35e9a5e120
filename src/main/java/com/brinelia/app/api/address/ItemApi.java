package com.brinelia.app.api.address;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.h.net.CommonParams;
import com.brinelia.h.net.HttpClient;

import java.util.Map;

/**
 * 商品相关的api
 */
public class ItemApi {

    /**
     * Only the default version parameters are sent.
     */
    public static void getAllCategories(AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        HttpClient.getWithParams(AddressManager.resolveUrl("ALLCAT"), params, responseHandler);
    }

    /**
     * get product category list
     *
     * @param shopId          门店ID
     * @param responseHandler
     */
    public static void getCategoryV3(String shopId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        // isClient is always "0" from this method.
        params.put("isClient", "0");
        HttpClient.getWithParams(AddressManager.resolveUrl("CATV3"), params, responseHandler);
    }

    /**
     * 设置促销商品
     *
     * @param refId
     * @param discountPrice   促销价
     * @param salesRestriction 限购
     * @param responseHandler
     */
    public static void addPromotionItem(String refId, String discountPrice, int salesRestriction, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("refId", refId);
        params.put("discountPrice", discountPrice);
        // The int is sent as decimal text. For example, 5 becomes "5".
        params.put("salesRestriction", salesRestriction + "");
        HttpClient.postWithParams(AddressManager.resolveUrl("ADDPROMOTIONITEM"), params, responseHandler);
    }

    /**
     * 根据条形码查询全局商品
     *
     * @param barcode         条形码
     * @param shopId
     * @param responseHandler
     */
    public static void getItemLibByBarcode(String barcode, String shopId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("barcode", barcode);
        params.put("shopId", shopId);
        HttpClient.getWithParams(AddressManager.resolveUrl("ITEMLIB"), params, responseHandler);
    }

    /**
     * 添加商家的商品（添加档口商品）
     *
     * @param shopId          门店Id
     * @param itemLibId      全局商品Id
     * @param price           零售价
     * @param memberPrice     会员价
     * @param salesRestriction 限购
     * @param responseHandler
     */
    public static void addItems(String shopId, String itemLibId, String price,
                                double memberPrice, int salesRestriction, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        params.put("itemLibId", itemLibId);
        params.put("price", price);
        // A memberPrice of 0 or less omits the field. For example, 0.0 sends only shopId,
        // itemLibId and price plus the version fields.
        if (memberPrice > 0) {
            // Double concatenation gives 12.5 as "12.5" and 12 as "12.0".
            params.put("memberPrice", memberPrice + "");
        }
        // salesRestriction is sent only together with a member price. A positive limit with
        // memberPrice 0 is not sent.
        if (memberPrice > 0 && salesRestriction > 0) {
            params.put("salesRestriction", salesRestriction + "");
        }
        HttpClient.postWithParams(AddressManager.resolveUrl("ADDITEMS"), params, responseHandler);
    }

    /**
     * 更新商品价格
     *
     * @param shopId
     * @param itemId
     * @param price
     * @param responseHandler
     */
    public static void updatePrice(String shopId, String itemId, String price, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        params.put("itemId", itemId);
        params.put("price", price);
        HttpClient.postWithParams(AddressManager.resolveUrl("MDFITEMS"), params, responseHandler);
    }

    /**
     * @param barcode
     * @param title           商品名称
     * @param image           商品图片
     * @param imageId
     * @param retailPrice     零售价
     * @param responseHandler
     */
    public static void addItemLibV2(String barcode, String title,
                                    String image, String imageId, String retailPrice, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("barcode", barcode);
        params.put("title", title);
        params.put("image", image);
        params.put("imageId", imageId);
        params.put("retailPrice", retailPrice);
        HttpClient.postWithParams(AddressManager.resolveUrl("ADDITEMLIBV2"), params, responseHandler);
    }

    /**
     * 查询某个类别下的商品
     *
     * @param catIdLevel1     1级类目ID
     * @param catIdLevel2     二级类目ID
     * @param currentPage     当前页
     * @param pageSize        每页条数
     * @param order           排序字段
     * @param title           商品名称
     * @param responseHandler
     */
    public static void getAllItemLibV2(String catIdLevel1,
                                       String catIdLevel2, String currentPage, String pageSize,
                                       String order, String title, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        // shopId is read from the "goods_shop_id" preference rather than taken as an argument. It
        // may be null if that preference is unset.
        String shopId = Hgj.getInstance().getPreference("goods_shop_id");
        params.put("shopId", shopId);
        params.put("catIdLevel1", catIdLevel1);
        params.put("catIdLevel2", catIdLevel2);
        params.put("pageSize", pageSize);
        params.put("order", order);
        params.put("title", title);
        params.put("currentPage", currentPage);
        HttpClient.getWithParams(AddressManager.resolveUrl("ALLITEMLIBV2"), params, responseHandler);

    }

    /**
     * 获取门店商品列表
     *
     * @param shopId          门店Id
     * @param catIdLevel1     1级类目ID
     * @param catIdLevel2     二级类目ID
     * @param currentPage     当前页
     * @param pageSize        每页条数
     * @param order           排序字段
     * @param title           商品名称
     * @param responseHandler
     */
    public static void listItemsV3(String shopId,
                                   String catIdLevel1, String catIdLevel2, String currentPage,
                                   String pageSize, String order, String title, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        params.put("catIdLevel1", catIdLevel1);
        params.put("catIdLevel2", catIdLevel2);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("order", order);
        params.put("title", title);
        HttpClient.getWithParams(AddressManager.resolveUrl("ITEMSV3"), params, responseHandler);
    }

    /**
     * 获取门店商店列表-筛选
     *
     * @param shopId          门店Id
     * @param filterList  筛选条件
     * @param responseHandler
     */
    public static void getCategoryLevel2(String shopId, Map<String, Object> filterList, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        // filterList must be non-null, because size() is called on it. Each value is sent as
        // String.valueOf, so a null value becomes the text "null".
        if (filterList.size() > 0) {
            for (String key : filterList.keySet()) {
                params.put(key, String.valueOf(filterList.get(key)));
            }
        }
        HttpClient.getWithParams(AddressManager.resolveUrl("CATLEVEL2"), params, responseHandler);
    }

    /**
     * 根据筛选项查询门店商品
     *
      * @param shopId          门店Id
     * @param filterList
     * @param currentPage     当前页
     * @param pageSize        每页条数
     * @param order           排序字段
     * @param title           商品名称
     * @param responseHandler
     */
    public static void listItemsWithFilter(String shopId, Map<String, Object> filterList,
                                   String currentPage,
                                   String pageSize, String order, String title, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("order", order);
        params.put("title", title);
        // Filter entries are added after the fixed paging, order and title fields. filterList must
        // be non-null.
        if (filterList.size() > 0) {
            for (String key : filterList.keySet()) {
                params.put(key, String.valueOf(filterList.get(key)));
            }
        }
        // This uses the same ITEMSV3 endpoint as listItemsV3. Only the parameter set differs: no
        // category ids, plus the filter entries.
        HttpClient.getWithParams(AddressManager.resolveUrl("ITEMSV3"), params, responseHandler);
    }

    /**
     * 获取分类下的商品列表（带筛选）
     *
     * @param shopId
     * @param filterList
     * @param catIdLevel2 二级分类
     * @param currentPage
     * @param pageSize
     * @param order
     * @param title
     * @param responseHandler
     */
    public static void listItemsByCategory(String shopId, Map<String, Object> filterList,
                                           String catIdLevel2,
                                           String currentPage,
                                           String pageSize, String order, String title,
                                           AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("order", order);
        params.put("title", title);
        params.put("catIdLevel2", catIdLevel2);
        // Same filter handling as listItemsWithFilter, with catIdLevel2 added before the filters.
        if (filterList.size() > 0) {
            for (String key : filterList.keySet()) {
                params.put(key, String.valueOf(filterList.get(key)));
            }
        }
        // This is a third caller of ITEMSV3. It differs from listItemsWithFilter only by the extra
        // catIdLevel2 field.
        HttpClient.getWithParams(AddressManager.resolveUrl("ITEMSV3"), params, responseHandler);
    }

    /**
     * 删除促销商品
     *
     * @param promotionRecId 促销ID
     * @param responseHandler
     */
    public static void deletePromotionItem(String promotionRecId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        // The promotion id goes under refId, the same key addPromotionItem uses.
        params.put("refId", promotionRecId);
        HttpClient.postWithParams(AddressManager.resolveUrl("DELPROMOTIONITEM"), params, responseHandler);
    }

    /**
     * ad member item 添加会员商品
     *
     * @param shopId          作为 refId 提交
     * @param salesRestriction 商品限购数
     * @param discountPrice   商品折扣价
     * @param responseHandler
     */
    public static void addMemberItem(String shopId, String discountPrice, int salesRestriction, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("salesRestriction", salesRestriction + "");
        params.put("discountPrice", discountPrice);
        // shopId is submitted under refId, as the existing parameter note says.
        params.put("refId", shopId);
        HttpClient.postWithParams(AddressManager.resolveUrl("ADDMEMBERITEM"), params, responseHandler);
    }

    /**
     * delete item 删除门店商品
     *
     * @param shopId          门店ID
     * @param itemId         门店商品ID
     * @param responseHandler
     */
    public static void deleteItems(String shopId, String itemId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        params.put("itemId", itemId);
        // flag is always "1" from this method.
        params.put("flag", "1");
        HttpClient.postWithParams(AddressManager.resolveUrl("DELITEMS"), params, responseHandler);
    }

    /**
     * ad member item  修改商品价格
     *
     * @param shopId          门店ID
     * @param itemId         门店商品ID
     * @param price           零售价
     * @param memberPrice     会员价
     * @param salesRestriction 限购数
     * @param responseHandler
     */

    public static void updateMemberPrice(String shopId, String itemId, String price,
                                         double memberPrice, int salesRestriction, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        params.put("itemId", itemId);
        params.put("price", price);
        if (memberPrice > 0) {
            // The double is sent as text, so 8 becomes "8.0".
            params.put("memberPrice", memberPrice + "");
        }
        // Same rule as addItems: the limit is sent only when a member price is also sent.
        if (memberPrice > 0 && salesRestriction > 0) {
            params.put("salesRestriction", salesRestriction + "");
        }
        HttpClient.postWithParams(AddressManager.resolveUrl("MDFITEMS"), params, responseHandler);
    }

    /**
     * 添加异常商品
     *
     * @param abnormalId
     * @param title           商品名称
     * @param image           商品图片
     * @param imageId
     * @param itemId
     * @param retailPrice     零售价
     * @param responseHandler
     */
    public static void addAbnormalItem(String abnormalId, String title, String image,
                                       String imageId, String itemId, String retailPrice, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("abnormalId", abnormalId);
        params.put("title", title);
        params.put("image", image);
        params.put("imageId", imageId);
        params.put("retailPrice", retailPrice);
        // itemId is the only field this request has that addItemLibV2 does not, apart from
        // abnormalId replacing barcode.
        params.put("itemId", itemId);
        HttpClient.postWithParams(AddressManager.resolveUrl("ADDABNORMALITEMSV2"), params, responseHandler);
    }

    /**
     * ad member item   删除会员商品
     *
     * @param memberItemId    作为 refId 提交
     * @param responseHandler
     */
    public static void deleteMemberItem(String memberItemId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("refId", memberItemId);
        HttpClient.postWithParams(AddressManager.resolveUrl("DELMEMBERITEM"), params, responseHandler);
    }

    /**
     * 置顶商品
     *
     * @param shopId          门店ID
     * @param itemId          商品ID
     * @param responseHandler
     */
    public static void setTopOrder(String shopId, String itemId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        params.put("itemId", itemId);
        // This sends the same shopId and itemId pair as deleteItems, but as a GET.
        HttpClient.getWithParams(AddressManager.resolveUrl("TOPORDER"), params, responseHandler);
    }

}
