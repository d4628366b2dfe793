/*
 * Holds one page of the points-mall goods list. The code and msg getters override the base class,
 * so callers holding only the base type still read this reply's values. Data carries the page
 * number, the page size and the goods on that page, and each Goods describes one item by text
 * fields plus a sales count. The outer class only carries the page and does not work it out.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * One page of the points mall.
 */
public class GoodsListResult extends ErrorResult {

    private int code;
    private String msg;
    private Data data;

    /**
     * Overrides the base getter, so a status read through the base type comes from this field.
     */
    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Primitive ints read as 0 when never set, so a page number of 0 can also mean the value
         * was absent.
         */
        private int pageNum;
        private int pageSize;
        /**
         * Null until set, so check it before iterating; an empty list and a missing list are
         * different states.
         */
        private List<Goods> goodsList;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }
    }

    /**
     * Static nested class, so it is created without an outer reply instance and can be built or
     * reused on its own.
     */
    public static class Goods {
        private String goodsNumber;
        private String goodsName;
        private String goodsInfo;
        private String iconUrl;
        private String issueType;
        /**
         * Price and priceOff are kept as text, not numbers, so parse them before comparing, adding
         * or sorting; text order puts "10" before "9".
         */
        private String price;
        private String priceOff;
        /**
         * An int, so a missing count reads as 0, the same as an item with no sales.
         */
        private int sales;

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(String goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIssueType() {
            return issueType;
        }

        public void setIssueType(String issueType) {
            this.issueType = issueType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceOff() {
            return priceOff;
        }

        public void setPriceOff(String priceOff) {
            this.priceOff = priceOff;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }
    }
}
