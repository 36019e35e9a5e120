/*
 * Sets the shop search box hint from the response. The body's "data" string is parsed as a nested
 * JSON object, and its placeholder is stored on ShopActivity and shown as the hint of
 * viewTitleSearch.
 */
package com.brinelia.app.activity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.StringUtils;

/**
 * 获取搜索框的提示字
 */
class ShopPlaceholderHandler extends ResponseHandler
{
    final ShopActivity activity;

    ShopPlaceholderHandler(ShopActivity shopActivity)
    {
        super();
        this.activity = shopActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        super.onSuccess(statusCode, headers, responseBody);

        try
        {
            String data = new JSONObject(new String(responseBody)).getString("data");
            // An empty data string keeps the existing hint. A missing data or placeholder key
            // throws JSONException, which is only printed.
            if(!StringUtils.isEmpty(data))
            {
                activity.placeHolder = new JSONObject(data).getString("placeholder");
                activity.viewTitleSearch.setHint(activity.placeHolder);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
