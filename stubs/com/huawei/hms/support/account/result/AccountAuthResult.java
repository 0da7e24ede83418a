// Stand-in for the Huawei account kit's sign-in result, read from and written to JSON of the form
// {"status":{"statusCode":N}}.
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;

    public AccountAuthResult fromJson(String json) throws JSONException {
        status = new Status(new JSONObject(json).getJSONObject("status").getInt("statusCode"));
        return this;
    }

    public String toJson() throws JSONException {
        return new JSONObject().put("status", new JSONObject().put("statusCode", status.getStatusCode())).toString();
    }

    public Status getStatus() {
        return status;
    }
}
