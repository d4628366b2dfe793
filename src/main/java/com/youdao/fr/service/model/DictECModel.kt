package com.youdao.fr.service.model

/**
 * The dictionary's English-Chinese entry ("ec") of a word as the server sends it; it is kept field
 * for field so it can be handed on to the word book as JSON.
 */
class DictECModel : LinkedHashMap<String, Any?>()
