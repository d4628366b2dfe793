/*
 * Immutable event pairing an article data object with the interaction source it came from; both
 * are fixed at construction and read through getters.
 */
package com.youdao.wisdom.event;

import com.youdao.wisdom.bean.PGCArticlesData;
import com.youdao.wisdom.bean.PGCInteractFrom;

public class PGCArticleStateChangeEvent {

    private final PGCArticlesData articleDate;
    private final PGCInteractFrom from;

    /**
     * Argument order is the source first and then the article data, the reverse of the field
     * order.
     */
    public PGCArticleStateChangeEvent(PGCInteractFrom from, PGCArticlesData articleSubCode) {
        this.articleDate = articleSubCode;
        this.from = from;
    }

    public PGCArticlesData getArticleDate() {
        return articleDate;
    }

    public PGCInteractFrom getFrom() {
        return from;
    }
}
