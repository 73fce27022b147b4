/*
 * Carries the Map<String, Int> type so Gson can parse tag maps.
 */
package app.tags

import com.google.gson.reflect.TypeToken

class TagMapTypeToken : TypeToken<Map<String, Int>>()
