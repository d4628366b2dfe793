/*
 * Collected word record that converts itself into the types other services take: a plain query, a
 * collect-book query, a PDF entry and a deletion key.
 */
package com.youdao.wisdom.services.bean

data class Word(val from:String,val id:String,val key:String, val ttsFlag: Boolean = false, val result:String, val timestamp:Long, val to:String) {
    fun toQueryWord(): QueryWord {
        return QueryWord(this.key, this.from, this.to,this.result )
    }

    fun toCollectQueryWord(): WordCollectBookQueryWord {
        // The tts string is ttsFlag's text form, "true" or "false", and it counts toward the
        // copy's equality and hash.
        val wordCollectBookQueryWord = WordCollectBookQueryWord(ttsFlag.toString())
        wordCollectBookQueryWord.setWord(this.key)
        wordCollectBookQueryWord.setLanFrom(this.from)
        wordCollectBookQueryWord.setLanTo(this.to)
        wordCollectBookQueryWord.setTrans(this.result)
        return wordCollectBookQueryWord

    }

    fun toPdfWord(): PdfWord {
        return  PdfWord(this.key,this.result)
    }

    fun toDeleteWord(): WordDelete {
        return WordDelete(from, to, key)
    }
}
