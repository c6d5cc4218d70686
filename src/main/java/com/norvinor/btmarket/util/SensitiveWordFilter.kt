/*
 * Finds and masks listed words in text using a character trie built from a SQLite word list.
 * loadWords copies the bundled database into the app's data directory on first use, reads the
 * sword column of the SensitiveWord table and builds the trie in trieRoot. Until loadWords has
 * run, every query finds no matches. matchAt walks the trie from one position and returns a match
 * length, and the three scanning methods all call it.
 */
package com.norvinor.btmarket.util

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.HashSet

class SensitiveWordFilter {
    companion object SensitiveWordMatcher{
        /**
         * Each node is a HashMap from Char to child node, plus the String key "isEnd" holding "1"
         * where a word ends and "0" elsewhere; Char keys and the String key never collide.
         */
        private var trieRoot: MutableMap<Any, Any>? = null
        private var database: SQLiteDatabase? = null

        /**
         * 编码
         */
        private const val encodingName = "GBK"
        //最小匹配规则，如：敏感词库[北京市,北京市海淀区]，语句：北京市海淀区春节放假一天，匹配结果：北京市
        var matchModeSingle = 1
            private set
        //最大匹配规则，如：敏感词库[北京市,北京市海淀区]，语句：北京市海淀区春节放假一天，匹配结果：北京市海淀区
        var matchModeDouble = 2
            private set

        /**
         * Rebuilds the trie from scratch on each call. loadWordsFromDb catches its own errors, so
         * a failed read gives an empty trie rather than an exception.
         */
        fun loadWords():Unit{
            try {
                val wordSet = loadWordsFromDb()

                buildTrie(wordSet)
            }
            catch (e:Exception){
                e.printStackTrace()
            }
        }

        /**
         * Example: words "ab" then "abc" give root → a → b → c, with isEnd "0" at a and "1" at b
         * and c. The end mark is also set on reused nodes, so a shorter word added after a longer
         * one is still marked. An empty string adds nothing.
         */
        private fun buildTrie(wordSet: Set<String>) {

            trieRoot = HashMap(wordSet.size)
            for (key in wordSet) {
                var nowNode: MutableMap<Any, Any> = trieRoot!!
                for (i in 0 until key.length) {
                    val keyChar = key[i]
                    var tmpNode = nowNode[keyChar]
                    if (tmpNode != null) {
                        nowNode = tmpNode as MutableMap<Any, Any>
                    } else {
                        tmpNode = HashMap<Any, Any>()
                        tmpNode["isEnd"] = "0"
                        nowNode[keyChar] = tmpNode
                        nowNode = tmpNode
                    }
                    if (i == key.length - 1) {
                        nowNode["isEnd"] = "1"
                    }
                }
            }
        }

        private fun loadWordsFromDb() : Set<String>{
            val s = HashSet<String>();
            // The app's own data directory (/data/data/com.norvinor.btmarket on a device).
            val dbPath = AiWuApplication.instance.applicationInfo.dataDir + "/sensitiveword.db"
            var inputStream:InputStream? = null
            var fs: FileOutputStream? = null
            var cursor: Cursor? = null
            try{
                // copy the bundled word database on first use
                if (!File(dbPath).exists()) {
                    // Reached only when the file is absent, so an existing copy is kept even if
                    // the bundled resource differs.
                    inputStream= AiWuApplication.getInstance().resources.openRawResource(R.raw.sensitiveword)
                    fs = FileOutputStream(dbPath)
                    val buffer=ByteArray(1024)
                    var count=inputStream.read(buffer)
                    while (count>0){
                        fs.write(buffer,0,count)
                        count=inputStream.read(buffer)
                    }
                }
                // Any failure from here on is swallowed by the empty catch, so the method returns
                // whatever words it read before the failure, possibly none.
                database = SQLiteDatabase.openOrCreateDatabase(dbPath, null)
                val tableName = "SensitiveWord"
                if (database != null)
                    cursor = database!!.query(tableName, arrayOf("sword"), null, null, null, null, null, null)
                if (cursor != null) {
                    while (cursor!!.moveToNext()) {
                        val name = cursor!!.getString(cursor!!.getColumnIndex("sword"))
                        s.add(name)
                    }
                    cursor!!.close()
                }
            }
            catch (e:Exception){

        }
            finally {
                try {
                    inputStream?.close()
                }
                catch (ex:IOException){}

                try {
                    fs?.close()
                }
                catch (ex:IOException){}
            }

            return s;
        }

        /**
         * 判断文字是否包含敏感字符
         *
         * @param txt       文字
         * @param matchMode 敏感词匹配规则
         * @return 若包含返回true，否则返回false
         */
        fun containsSensitiveWord(txt: String, matchMode: Int): Boolean {
            // Checks every start position and does not stop at the first hit.
            var flag = false
            for (i in 0 until txt.length) {
                val matchFlag: Int = matchAt(txt, i, matchMode)
                if (matchFlag > 0) {
                    flag = true
                }
            }
            return flag
        }


        /**
         * 检查文字中是否包含敏感字符
         *
         * @param txt
         * @param beginIndex
         * @param matchMode
         * @return 如果存在，则返回敏感词字符的长度，不存在返回0
         */
        fun matchAt(txt: String, beginIndex: Int, matchMode: Int): Int {
            // Counts matched characters while following trie children and records the count at
            // each end node. Matches shorter than two characters return 0, so one-character words
            // in the list are never reported. Example with words "ab" and "abc", text "xabcd" and
            // index 1: single mode stops at b and returns 2; double mode goes on through c, stops
            // at d and returns 3.
            if(trieRoot==null)return 0
            var flag = false
            var matchFlag = 0
            var endFlag = 0
            var nowMap: MutableMap<Any, Any>? = trieRoot

            for (i in beginIndex until txt.length) {
                val word = txt[i]
                // A missing child casts to null, which ends the walk in the else branch.
                nowMap = nowMap!![word] as MutableMap<Any, Any>?
                if (nowMap != null) {
                    matchFlag++
                    if ("1" == nowMap["isEnd"]) {
                        flag = true
                        endFlag = matchFlag
                        // In single mode the scan stops at the first end node, giving the shortest
                        // word; otherwise it keeps going and returns the length at the last end
                        // node reached.
                        if (matchModeSingle == matchMode) {
                            break
                        }
                    }
                } else {
                    break
                }
            }
            matchFlag = endFlag
            if (matchFlag < 2 || !flag) {
                matchFlag = 0
            }
            return matchFlag
        }

        /**
         * 获取匹配的敏感词
         *
         * @param txt       文字
         * @param matchType 匹配规则 1：最小匹配规则，2：最大匹配规则
         * @return
         */
        fun findSensitiveWords(txt: String, matchType: Int): Set<String> {
            // Skips past each match so matches do not overlap. In the "xabcd" example, double mode
            // finds "abc" at index 1 and resumes at index 4. Repeated words collapse into one
            // entry in the set.
            val sensitiveWordList: MutableSet<String> =
                HashSet()
            var i = 0
            while (i < txt.length) {
                val length: Int = matchAt(txt, i, matchType)
                if (length > 0) { // 存在，加入list中
                    val word = txt.substring(i, i + length)
                    sensitiveWordList.add(word)
                    i += length - 1 // 减1的原因，是因为循环末尾会自增
                }
                i++
            }
            return sensitiveWordList
        }

        /**
         * Returns txt once when numberOfTimes is 1 or less.
         */
        private fun repeatString(txt: String, numberOfTimes: Int): String {
            var finalString = txt
            for (i in 1 until numberOfTimes)
                finalString += txt

            return finalString
        }

        /**
         * 替换敏感字字符
         *
         * @param txt         文字
         * @param matchType   敏感词匹配规则
         * @param replaceChar 替换字符
         * @return
         */
        fun replaceSensitiveWords(txt: String, matchType: Int, replaceChar: String): String {
            // Every occurrence of each found word is replaced, including occurrences the match
            // scan skipped. Regex.escape makes the word literal, but replaceString is a regex
            // replacement, so a "$" or "\" in replaceChar is read as a group reference or escape.
            // Example: "xabcd" with "*" in double mode becomes "x***d".
            var resultTxt = txt
            val set: Set<String> = findSensitiveWords(txt, matchType) // 获取所有的敏感词
            for (word in set) {
                var replaceString = repeatString(replaceChar, word.length)
                val reg:Regex = Regex(Regex.escape(word))
                resultTxt=reg.replace(resultTxt,replaceString)
            }

            return resultTxt
        }
    }

}
