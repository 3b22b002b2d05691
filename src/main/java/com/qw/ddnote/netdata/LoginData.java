package com.qw.ddnote.netdata;

/** member/login's reply (data.token); saving a diary entry reads only its code and msg. */
public class LoginData extends BaseData {
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        private String token;

        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
    }
}
