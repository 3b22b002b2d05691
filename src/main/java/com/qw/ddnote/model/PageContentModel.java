/*
 * Wraps the account-detail/info reply: BaseData's code and msg plus a Data that holds the saved
 * entry. content stays unparsed text, so a second parse is needed to turn it into items.
 * total_page and page_id_s are also kept as text, so a page count needs parsing too. page_path_s
 * gives each page's background as a PagesIdBean.
 */
package com.qw.ddnote.model;

import com.qw.ddnote.netdata.BaseData;

import java.util.List;

/** account-detail/info's reply: a saved entry's items (content, a JSON array as text) and pages. */
public class PageContentModel extends BaseData {
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        private String content;
        private String total_page;
        private String page_id_s;
        private List<PagesIdBean> page_path_s;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getTotal_page() { return total_page; }
        public void setTotal_page(String total_page) { this.total_page = total_page; }
        public String getPage_id_s() { return page_id_s; }
        public void setPage_id_s(String page_id_s) { this.page_id_s = page_id_s; }
        public List<PagesIdBean> getPage_path_s() { return page_path_s; }
        public void setPage_path_s(List<PagesIdBean> page_path_s) { this.page_path_s = page_path_s; }
    }
}
