/*
 * Supplies Gson with the SentimentModel type when the cached JSON is parsed.
 */
package com.youdao.wisdom.sentiment

import com.google.gson.reflect.TypeToken

class SentimentModelTypeToken : TypeToken<SentimentModel>()
