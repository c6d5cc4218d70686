/*
 * Keeps the app's settings and small cached values in one private SharedPreferences file, exposed
 * as properties and functions on the companion of AppPrefs. Every read and write goes through the
 * preferences getter, which asks the application instance for the file each time, so
 * AiWuApplication.instance must be set before any member is touched. Most setters open an editor,
 * put one value and apply it, so the in-memory value changes at once while the disk write happens
 * later. Some values use keys built at call time, per article, per task id, per serial and user,
 * or per calendar day, and task entities are stored as fastjson JSON strings.
 */
package com.norvinor.btmarket.util

import android.content.Context
import android.content.SharedPreferences
import android.support.v4.content.ContextCompat
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.TaskEntity
import com.alibaba.fastjson.JSON

/**
 * Has no instance state; everything lives in the companion and is called as AppPrefs.member.
 */
class AppPrefs {

    companion object {
        /**
         * These strings are the names stored on disk; changing one makes values saved under the
         * old name unreachable.
         */
        private val downloadRetryKey = "download_retry"        // 断点续传
        private val downloadMultTasksKey = "download_multasks" // 多任务下载
        private val downloadThreadKey = "download_thread"      // 下载线程
        private val appUpdateKey = "app_update" // 应用更新提醒
        private val delApkKey = "del_apk" //删除安装包

        private val shengxinInstallKey = "shengxin_install"        //盛心静默安装
        private val shengxinCloseInstallKey = "shengxinclose_install"        // 关闭盛心安装
        private val shengxinStateInstallKey = "shengxinstate_install"    //盛心静默安装

        private val newGameKey = "new_game"                    // 新游推荐提醒
        private val appUpdateFilterKey = "app_update_filter"   // 应用更新过滤
        private val lastCheckUpdateKey = "last_check_update" // 上次检查更新时间
        private val newGameTimeKey = "new_game_time"           // 新游推荐提醒
        /**
         * Used only as a prefix: the favourites key is this value, then "_", the serial, "_" and
         * the user id.
         */
        private val appFavListKey = "AppFav_List" //收藏列表

        private val loginCountdownTimeKey = "login_countdowntime"

        // 数据持久化
        // 文章类型
        val articleType: String?
            get() = preferences.getString("article_type", "")

        // 用户UserId
        var userId: String
            get() = preferences.getString("user_id", "")
            set(userId) {
                // Each setter in this class follows this pattern: a fresh editor carries only this
                // change, and apply returns before the disk write finishes.
                val editor = preferences.edit()
                editor.putString("user_id", userId)
                editor.apply()
            }

        /**
         * Kept under its own key and not synchronized here with userId; reads 0 until something is
         * stored.
         */
        var userIdSimple: Long
            get() = preferences.getLong("user_id_simple", 0)
            set(Id) {
                val editor = preferences.edit()
                editor.putLong("user_id_simple", Id)
                editor.apply()
            }

        // 用户邀请码UserInviteId
        var userInviteId: String
            get() = preferences.getString("user_invite_id", "")
            set(inviteId) {
                val editor = preferences.edit()
                editor.putString("user_invite_id", inviteId)
                editor.apply()
            }

        /**
         * Reads 0 when nothing has been stored.
         */
        var sdsPath: Int
            get() = preferences.getInt("sds_path", 0)
            set(path) {
                val editor = preferences.edit() ?: return
                editor.putInt("sds_path", path)
                editor?.apply()
            }

        /**
         * Stores under "app_host"; no property of this class reads that key back.
         */
        fun setAppHost(appHost: String) {
            val editor = preferences.edit() ?: return
            editor.putString("app_host", appHost)
            editor?.apply()
        }

        var iamgeHost: String
            get() {
                // The default covers a missing key, and the elvis covers a stored null, so the
                // getter always returns a non-null host.
                val h = preferences.getString("iamge_host", "https://img.appmarket.example")
                return h ?: "https://img.appmarket.example"
            }
            set(iamgeHost) {
                val editor = preferences.edit()
                editor.putString("iamge_host", iamgeHost)
                editor.apply()
            }

        var videoHost: String
            get() {
                // Same double fallback as iamgeHost: a missing key or a stored null both yield the
                // built-in video host.
                val v = preferences.getString("video_host", "https://video.appmarket.example")
                return v ?: "https://video.appmarket.example"
            }
            set(videoHost) {
                val editor = preferences.edit()
                editor.putString("video_host", videoHost)
                editor.apply()
            }

        // 设置
        // 自动安装提醒
        var autoInstallRemind: Boolean
            get() = preferences.getBoolean("auto_installremind", true)
            set(flag) {
                // Defaults to true, so the reminder is on until a user turns it off.
                val editor = preferences.edit() ?: return
                editor.putBoolean("auto_installremind", flag)
                editor?.apply()
            }

        //Wifi
        var wifiRemind: Boolean
            get() = preferences.getBoolean("wifi_remind", true)
            set(flag) {
                val editor = preferences.edit() ?: return
                editor.putBoolean("wifi_remind", flag)
                editor?.apply()
            }

        // 断点续传
        var downloadRetry: Boolean
            get() = preferences.getBoolean(downloadRetryKey, true)
            set(flag) {
                // Defaults to true when the key is absent.
                val editor = preferences.edit()
                editor.putBoolean(downloadRetryKey, flag)
                editor.apply()
            }

        // 多任务下载
        var downloadMultTasks: Boolean
            get() = preferences.getBoolean(downloadMultTasksKey, true)
            set(flag) {
                val editor = preferences.edit()
                editor.putBoolean(downloadMultTasksKey, flag)
                editor.apply()
            }

        // 下载线程
        var downloadThread: Int
            get() = preferences.getInt(downloadThreadKey, 3)
            set(num) {
                // Only 1 to 5 are stored; any other value returns silently and keeps the old
                // setting. For example, setting 6 when nothing was stored leaves the getter
                // returning the default 3.
                if (num < 1 || num > 5) {
                    return
                }
                val editor = preferences.edit()
                editor.putInt(downloadThreadKey, num)
                editor.apply()
            }

        // 应用更新
        var appUpdate: Boolean
            get() = preferences.getBoolean(appUpdateKey, true)
            set(flag) {
                val editor = preferences.edit()
                editor.putBoolean(appUpdateKey, flag)
                editor.apply()
            }

        // 删除apk包
        var delApk: Boolean
            get() = preferences.getBoolean(delApkKey, true)
            set(flag) {
                val editor = preferences.edit()
                editor.putBoolean(delApkKey, flag)
                editor.apply()
            }

        fun setShengxinInstall(flag: Boolean) {
            val editor = preferences.edit()
            editor.putBoolean(shengxinInstallKey, flag)
            editor.apply()
        }

        fun setShengxinStateInstall(flag: Boolean) {
            val editor = preferences.edit()
            editor.putBoolean(shengxinStateInstallKey, flag)
            editor.apply()
        }

        // 新游推荐
        var newGame: Boolean
            get() = preferences.getBoolean(newGameKey, true)
            set(flag) {
                val editor = preferences.edit()
                editor.putBoolean(newGameKey, flag)
                editor.apply()
            }

        // 上次检查更新时间
        val lastCheckUpdate: Long
            get() = preferences.getLong(lastCheckUpdateKey, 0)

        /**
         * Stores the current wall-clock time in milliseconds, the same unit as
         * System.currentTimeMillis, so callers can subtract lastCheckUpdate from the current time
         * to get elapsed time.
         */
        fun setLastCheckUpdateNow() {
            val editor = preferences.edit()
            editor.putLong(lastCheckUpdateKey, System.currentTimeMillis())
            editor.apply()
        }

        fun resetLastCheckUpdate() {
            val editor = preferences.edit()
            // Writing 0 makes the stored time equal to the "never checked" default, so any
            // elapsed-time comparison sees the largest possible gap.
            editor.putLong(lastCheckUpdateKey, 0)
            editor.apply()
        }

        // WIFI下自动播放
        var isWifiAutoPlay: Boolean
            get() = preferences.getBoolean("wifi_auto_play", false)
            set(flag) {
                val editor = preferences.edit()
                editor.putBoolean("wifi_auto_play", flag)
                editor.apply()
            }

        // 默认静音
        var isDefaultNoVolume: Boolean
            get() = preferences.getBoolean("default_no_volume", true)
            set(flag) {
                val editor = preferences.edit()
                editor.putBoolean("default_no_volume", flag)
                editor.apply()
            }

        // 评论发表冷静时间
        var commentColdTime: Long
            get() = preferences.getLong("comment_cold_time", 0L)
            set(time) {
                // Stored as a long; reads 0 when never set.
                val editor = preferences.edit()
                editor.putLong("comment_cold_time", time)
                editor.apply()
            }

        /**
         * The default is a single string whose tag labels are separated by "|".
         */
        var commentTag: String
            get() = preferences.getString("comment_tag", "画面|玩法|音乐|操控|剧情|亮点|缺点|上手难度|注意事项")
            set(commentTag) {
                val editor = preferences.edit()
                editor.putString("comment_tag", commentTag)
                editor.apply()
            }

        /**
         * Drafts use one key per article, for example id 42 gives "comment_draft_42"; returns ""
         * when no draft is stored.
         */
        fun getCommentDraft(articleId: Int): String? {
            return preferences.getString("comment_draft_" + articleId, "")
        }

        fun setCommentDraft(articleId: Int, Content: String) {
            val editor = preferences.edit()
            editor.putString("comment_draft_" + articleId, Content)
            editor.apply()
        }

        /**
         * Removes the key entirely, so a later getCommentDraft for the same id returns "" again.
         */
        fun removeCommentDraft(articleId: Int) {
            val editor = preferences.edit()
            editor.remove("comment_draft_" + articleId)
            editor.apply()
        }

        /**
         * The default is used until a height has been stored.
         */
        var softInputHeight: Int
            get() = preferences.getInt("soft_input_height", 787)
            set(height) {
                val editor = preferences.edit()
                editor.putInt("soft_input_height", height)
                editor.apply()
            }

        fun getTaskEntity(taskId: Int): TaskEntity? {
            // The key text "task_id_key _ " includes the spaces around the underscore and must
            // match setTaskEntity and clearTaskEntities character for character.
            val str = preferences.getString("task_id_key _ $taskId", "")
            if (FormatUtils.helper.isEmpty(str)) {
                return null
            } else {
                // Any parse error is swallowed and reported as null, the same result as a missing
                // entry.
                try {
                    return JSON.parseObject<TaskEntity>(str, TaskEntity::class.java)
                } catch (e: Exception) {
                    return null
                }

            }

        }

        fun setTaskEntity(taskId: Int, taskEntity: TaskEntity) {
            val editor = preferences.edit()
            // The whole entity is serialized with fastjson; getTaskEntity reverses this with
            // parseObject.
            val json = JSON.toJSONString(taskEntity)
            editor.putString("task_id_key _ $taskId", json)
            editor.apply()
        }

        fun clearTaskEntities() {
            val editor = preferences.edit()
            // Only ids 1 through 7 are removed; an entity saved under any other id stays. All
            // removals go into one editor and are applied together.
            for (i in 1..7)
                editor.remove("task_id_key _ $i")
            editor.apply()
        }

        /**
         * Unlike most string getters here, the default is null. For serial "A1" and user "9" the
         * key is "AppFav_List_A1_9".
         */
        fun getFavList(serial: String, userId: String): String? {
            return preferences.getString("$appFavListKey" + "_" + serial + "_" + userId, null)
        }

        fun setFavList(serial: String, userId: String, favList: String) {
            val editor = preferences.edit()
            editor.putString("$appFavListKey" + "_" + serial + "_" + userId, favList)
            editor.apply()
        }

        var historySearch: String
            get() {
                // The elvis turns a stored null into "", so callers always get a string.
                val str = preferences.getString("history_search", "")
                return str ?: ""
            }
            set(historyRecord) {
                val editor = preferences.edit()
                editor.putString("history_search", historyRecord)
                editor.apply()
            }

        /**
         * Reads 0 when never set.
         */
        var allGameNameTime: Long
            get() = preferences.getLong("all_game_name_time", 0L)
            set(time) {
                val editor = preferences.edit()
                editor.putLong("all_game_name_time", time)
                editor.apply()
            }

        /**
         * Defaults to false.
         */
        var isPlayMobile: Boolean
            get() = preferences.getBoolean("play_mobile", false)
            set(play) {
                val editor = preferences.edit()
                editor.putBoolean("play_mobile", play)
                editor.apply()
            }
        /**
         * Reads 0 when never set.
         */
        var ignoreUpdateMarket: Int
            get() = preferences.getInt("ignore_update_market", 0)
            set(play) {
                val editor = preferences.edit()
                editor.putInt("ignore_update_market", play)
                editor.apply()
            }

        /**
         * Returns "" when setAdInfo has not been called.
         */
        val adInfo: String?
            get() = preferences.getString("ad_info", "")

        fun setAdInfo(adInfo: String) {
            val editor = preferences.edit()
            editor.putString("ad_info", adInfo)
            editor.apply()
        }

        //AlertId
        var noticeAlertId: Long
            get() = preferences.getLong("Notice_AlertId", 0)
            set(alertId) {
                // Reads 0 when never set.
                val editor = preferences.edit()
                editor.putLong("Notice_AlertId", alertId)
                editor.apply()
            }

        //AlertNum
        var noticeAlertNum: Int
            get() = preferences.getInt("Notice_AlertNum", 1)
            set(alertNum) {
                // Reads 1, not 0, when never set.
                val editor = preferences.edit()
                editor.putInt("Notice_AlertNum", alertNum)
                editor.apply()
            }

        /**
         * Reads -1 when never set, unlike the 0 default of noticeAlertId.
         */
        var ignoreNoticeId: Long
            get() = preferences.getLong("ignore_notice_id", -1)
            set(value) {
                val editor = preferences.edit()
                editor.putLong("ignore_notice_id", value)
                editor.apply()
            }

        var webviewGameId: String
            get() = preferences.getString("webview_gameid", "")
            set(id) {
                val editor = preferences.edit()
                editor.putString("webview_gameid", id)
                editor.apply()
            }

        /**
         * Reads 1 when never set; stored separately from the boolean written by setAgreeAgreement.
         */
        var agreeAgreementCode: Int
            get() = preferences.getInt("agree_agreement_code", 1)
            set(value) {
                val editor = preferences.edit()
                editor.putInt("agree_agreement_code", value)
                editor.apply()
            }

        fun setAgreeAgreement(agree: Boolean) {
            val editor = preferences.edit()
            // The boolean goes under "agree_agreement", a different key from the int under
            // "agree_agreement_code".
            editor.putBoolean("agree_agreement", agree)
            editor.apply()
        }

        val loginErrorNum: Int
            get() {
                // The key carries today's date formatted with the pattern yyyy-MM-dd, so the count
                // seen here starts at 0 on each new date.
                val tag = "login_errornum_" + DateUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
                return preferences.getInt(tag, 0)
            }

        // 当天登录失败次数加一，当天首次记录时先清空
        fun addLoginErrorNum() {
            val editor = preferences.edit()
            val tag = "login_errornum_" + DateUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
            // The count is read before any edits, so it reflects the value already saved for
            // today.
            var num = preferences.getInt(tag, 0)
            // A zero count marks the first failure recorded today; later failures on the same date
            // skip the scan.
            if (num <= 0) {
                // The first failure of a day drops the earlier days' counters only.
                for (key in preferences.all.keys) {
                    if (key.startsWith("login_errornum_") && key != tag) editor.remove(key)
                }
            }
            // For example, with two failures already saved today, num goes from 2 to 3. With three
            // saved for yesterday and none today, yesterday's key is removed and today's is
            // written as 1, all in one apply.
            num++
            editor.putInt(tag, num)
            editor.apply()
        }

        var adIcon: String
            get() = preferences.getString("ad_icon", "")
            set(icons) {
                val editor = preferences.edit()
                editor.putString("ad_icon", icons)
                editor.apply()
            }

        /**
         * Reads 0 when never set.
         */
        var loginCountdownTime: Long
            get() = preferences.getLong(loginCountdownTimeKey, 0)
            set(time) {
                val editor = preferences.edit()
                editor.putLong(loginCountdownTimeKey, time)
                editor.apply()
            }

        val skinColor: Int
            get() {
                var skinColor: Int
                try {
                    // The default is the blue_normal color resolved from resources; the catch
                    // covers getInt throwing, for example when a non-int value is stored under
                    // this key, and falls back to the same color.
                    skinColor = preferences.getInt("aiwu_skin_color_value", ContextCompat.getColor(AiWuApplication.instance, R.color.blue_normal))
                } catch (e: Exception) {
                    skinColor = ContextCompat.getColor(AiWuApplication.instance, R.color.blue_normal)
                }

                return skinColor
            }

        /**
         * A getter rather than a stored field, so each access calls getSharedPreferences; Android
         * hands back the same instance for the same name within a process. MODE_PRIVATE limits the
         * file to this app.
         */
        private val preferences: SharedPreferences
            get() = AiWuApplication.instance
                    .getSharedPreferences("btmarket.pre", Context.MODE_PRIVATE)

        /**
         * Defaults to true.
         */
        var valnotoLogin: Boolean
            get() = preferences.getBoolean("VALNOTO_LOGIN", true)
            set(value) {
                val editor = preferences.edit()
                editor.putBoolean("VALNOTO_LOGIN", value)
                editor.apply()
            }

        /**
         * Reads 0 when never set.
         */
        var userYear: Int
            get() = preferences.getInt("USER_YEAR", 0)
            set(value) {
                val editor = preferences.edit()
                editor.putInt("USER_YEAR", value)
                // Unlike the other setters, commit writes synchronously and blocks the calling
                // thread until the write finishes.
                editor.commit()
            }

        //最后申请权限的时间
        val permissionLastApplyTime: Long
            get() = preferences.getLong("sp_permission_last_apply_time", 0)

        /**
         * Since realName reads "" when unset, this is true both for a missing name and for a
         * stored empty string.
         */
        fun isRealNameEmpty(): Boolean {
            return FormatUtils.helper.isEmpty(realName)
        }

        /**
         * Reads "" when never set; the setter accepts null.
         */
        var realName: String?
            get() = preferences.getString("REAL_NAME", "")
            set(realName) {
                val editor = preferences.edit()
                editor.putString("REAL_NAME", realName)
                editor.apply()
            }

        //记录权限申请时间
        fun recordPermissionApplyTime() {
            // Pairs with permissionLastApplyTime, which reads 0 until this has run once.
            preferences.edit().putLong("sp_permission_last_apply_time", System.currentTimeMillis()).apply()
        }

    }
}
