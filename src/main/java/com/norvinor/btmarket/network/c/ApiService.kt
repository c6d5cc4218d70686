/*
 * Declares the market app's server calls as a Retrofit interface that returns RxJava Observables
 * of ApiResponse<String>. The calls cover game lists, comments, questions, trades, payments,
 * login, account edits and tasks. Relative paths resolve against the Retrofit instance's base URL,
 * while methods that take an @Url parameter go to that absolute address instead; the companion
 * object builds those addresses through local(). Many writes share Post.aspx and many reads share
 * Get.aspx; the server tells them apart by the Act value, which is usually a defaulted trailing
 * parameter. User id and device serial defaults come from AppPrefs and DeviceInfo.
 */
package com.norvinor.btmarket.network.c

import com.norvinor.btmarket.network.d.ApiResponse
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 游戏Api
 */
interface ApiService {

    /**
     * Each URL here is a getter property, not a stored value, so it is computed again on every
     * read. A change to the btmarket.server system property takes effect on the next call, with no
     * restart needed.
     */
    companion object {
        val countUrl: String
            get() = baseUrl + "Count.aspx"

        /**
         * Built the same way as countUrl, by appending a page name to the already-rewritten
         * baseUrl. The result follows the system property with no extra handling.
         */
        val kefuUrl: String
            get() = baseUrl + "kefu.aspx"

        /**
         * Feeds countUrl and kefuUrl. When btmarket.server is unset, local() returns the literal
         * unchanged. When it is set, the value replaces the whole scheme-and-host prefix,
         * including its trailing slash.
         */
        val baseUrl: String
            get() = local("https://sdk.games.example/")

        val marketUrl: String
            get() = local("https://sdk.games.example/Markethandle.aspx")

        val sdkUrl: String
            get() = local("https://sdk.games.example/SDKhandle.aspx")

        val loginUrl: String
            get() = local("https://sdk.games.example/User/Login.aspx")

        /**
         * This address uses a different host from the others, but local() rewrites any host. With
         * btmarket.server set, this, the sdk, the file-upload addresses and the main URLs all
         * point at the same server.
         */
        val downloadUrl: String
            get() = local("https://d.downloads.example/")

        /** The system property btmarket.server (the backend stand-in's URL), when set, takes the place of a fixed URL's scheme and host. */
        fun local(url: String): String =
            System.getProperty("btmarket.server")?.let { url.replaceFirst(Regex("^https?://[^/]+/?"), it) } ?: url
    }

    /**
     * 检查更新
     */
    @GET("CheckUpdate.aspx")
    fun getUpdate(): Observable<ApiResponse<String>>

    /**
     * 首页
     */
    @GET("Default.aspx")
    fun getDefaultPage(@Query("Page") page: Int): Observable<ApiResponse<String>>

    /**
     * Takes no parameters and sends a bare GET. The raw response text arrives in
     * ApiResponse<String>, and parsing is left to the caller.
     */
    @GET("Select.aspx")
    fun getSelect(): Observable<ApiResponse<String>>

    /**
     * 列表页：开服列表
     *
     * @param page Int
     * @param act String
     * @return ApiResponse<String>
     */
    @GET("OpenServer.aspx")
    fun getOpenServer(@Query(value = "Page") page: Int, @Query(value = "Act") act: String): Observable<ApiResponse<String>>

    /**
     * Sends every map entry as a form field. The map is the whole request body here, so the caller
     * must put its own Act key into it. No Act default is added.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun postGameAction(@FieldMap params: MutableMap<String, String>): Observable<ApiResponse<String>>

    /**
     * 列表页：游戏礼包列表
     *
     * @param page Int
     * @param gameId Int
     * @param key String
     * @return ApiResponse<String>
     */
    @GET("Gift.aspx")
    fun getGifts(@Query(value = "Page") page: Int, @Query(value = "GameId") gameId: Int, @Query(value = "Key") key: String): Observable<ApiResponse<String>>

    /**
     * Although named get, this sends a form-encoded POST. Page, Type and Sort travel in the
     * request body, not in the query string.
     */
    @FormUrlEncoded
    @POST("Article.aspx")
    fun getArticle(@Field(value = "Page") page: Int, @Field(value = "Type") type: Int, @Field(value = "Sort") sort: String): Observable<ApiResponse<String>>

    /**
     * A GET with no parameters. Compare getMyRedeemList, which lists a single user's redeem
     * entries by page and status.
     */
    @GET("Redeem.aspx")
    fun getRedeem(): Observable<ApiResponse<String>>

    /**
     * 列表页：排行榜
     *
     * @return ApiResponse<String>
     */
    @GET("RankList.aspx")
    fun getRankList(@Query("RankType") type: String, @Query(value = "Page") page: Int): Observable<ApiResponse<String>>

    /**
     * 列表页：用户排行榜
     *
     * @return ApiResponse<String>
     */
    @GET("User/UserRank.aspx")
    fun getUserRank(@Query(value = "Act") act: String): Observable<ApiResponse<String>>

    /**
     * 列表页：代金券列表
     *
     * @return ApiResponse<String>
     */
    @GET("Voucher.aspx")
    fun getVouchers(@Query(value = "Page") page: Int): Observable<ApiResponse<String>>

    /**
     * 列表页：交易列表
     *
     * @param params Map<String, String>
     * @return ApiResponse<String>
     */
    @GET("Trade.aspx")
    fun getTrade(@QueryMap params: MutableMap<String, String>): Observable<ApiResponse<String>>

    /**
     * Every map entry becomes a query parameter, URL-encoded by Retrofit. An empty map sends the
     * bare path. Retrofit rejects null keys or values, but the non-null Kotlin types already
     * prevent them.
     */
    @GET("TradeAiwu.aspx")
    fun getTradeAiwu(@QueryMap params: MutableMap<String, String>): Observable<ApiResponse<String>>

    /**
     * Takes only TradeId. The non-Aiwu getTradeDetail also sends UserId to TradeDetail.aspx.
     */
    @GET("TradeAiwuDetail.aspx")
    fun getTradeAiwuDetail(@Query(value = "TradeId") tradeId: Int): Observable<ApiResponse<String>>

    /**
     * The trade id is an Int, while the user id is a String. Both are appended as query parameters
     * by name.
     */
    @GET("TradeDetail.aspx")
    fun getTradeDetail(@Query(value = "TradeId") tradeId: Int, @Query(value = "UserId") userId: String): Observable<ApiResponse<String>>

    /**
     * 列表页：交易记录列表
     *
     * @param page Int
     * @param userId String
     * @param record String
     * @return ApiResponse<String>
     */
    @GET("TradeRecord.aspx")
    fun getTradeRecords(@Query(value = "Page") page: Int, @Query(value = "UserId") userId: String,
                        @Query(value = "Record") record: String): Observable<ApiResponse<String>>

    /**
     * Same parameters as getTradeRecords, but sent to the Aiwu record page. The caller picks the
     * variant that matches the trade list the record came from.
     */
    @GET("TradeAiwuRecord.aspx")
    fun getTradeAiwuRecords(@Query(value = "Page") page: Int, @Query(value = "UserId") userId: String,
                            @Query(value = "Record") record: String): Observable<ApiResponse<String>>

    /**
     * 列表页：回收账号列表
     *
     * @param page Int
     * @param userId String
     * @return ApiResponse<String>
     */
    @GET("RecoveryAccount.aspx")
    fun getRecoveryAccounts(@Query(value = "Page") page: Int, @Query(value = "UserId") userId: String): Observable<ApiResponse<String>>

    /**
     * 列表页：关注列表
     *
     * @param params Map<String, String>
     * @return ApiResponse<String>
     */
    @GET("User/FollowList.aspx")
    fun getFollowList(@QueryMap params: Map<String, String>): Observable<ApiResponse<String>>

    /**
     * Note the parameter order here is userId first, then page, unlike most paged calls in this
     * interface.
     */
    @GET("User/MyReply.aspx")
    fun getMyReplies(@Query(value = "UserId") userId: String, @Query(value = "Page") page: Int): Observable<ApiResponse<String>>

    /**
     * Shares MyComment.aspx with getMyComments. This one sends toUserId as a Long, while
     * getMyComments sends UserId as a String, so the server receives a different query key from
     * each.
     */
    @GET("User/MyComment.aspx")
    fun getUserComments(@Query(value = "toUserId") toUserId: Long, @Query(value = "Page") page: Int): Observable<ApiResponse<String>>

    /**
     * Sends the current user's id under the "UserId" key. The other-user variant above sends a
     * "toUserId" key instead.
     */
    @GET("User/MyComment.aspx")
    fun getMyComments(@Query(value = "UserId") userId: String, @Query(value = "Page") page: Int): Observable<ApiResponse<String>>

    /**
     * @param toUserId Long 用户id
     * @param userId String 用户id
     * @return ApiResponse<String>
     */
    @GET("User/UserDetail.aspx")
    fun getUserDetail(@Query(value = "toUserId") toUserId: Long, @Query(value = "UserId") userId: String): Observable<ApiResponse<String>>

    /**
     * A single query parameter, UserId. Compare getUserDetail, which also sends toUserId.
     */
    @GET("User/UserInfo.aspx")
    fun getUserInfo(@Query(value = "UserId") userId: String): Observable<ApiResponse<String>>

    /**
     * Keyed by toUserId, a Long, so one user can fetch another user's favorites page by page.
     */
    @GET("User/Favorite.aspx")
    fun getFavorites(@Query(value = "toUserId") toUserId: Long, @Query(value = "Page") page: Int): Observable<ApiResponse<String>>

    /**
     * @param url String
     * @param params Map<String, String>
     * @return ApiResponse<String>
     */
    @GET
    fun getUrlWithParams(@Url url: String, @QueryMap params: MutableMap<String, String>): Observable<ApiResponse<String>>

    /**
     * 游戏列表
     *
     * @param params params
     * @return ApiResponse<String>
     */
    @GET("GameList.aspx")
    fun getGameList(@QueryMap params: MutableMap<String, String>): Observable<ApiResponse<String>>

    /**
     * 登陆请求
     *
     * @param params
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("User/Login.aspx")
    fun postLoginMap(@FieldMap params: Map<String, String>): Observable<ApiResponse<String>>

    /**
     *
     * @param orderId
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("Pay/WeiXinCallBack.aspx")
    fun postWxCallback(@Field(value = "OrderId") orderId: String): Observable<ApiResponse<String>>

    /**
     * Posts all fourteen values as form fields. Retrofit writes Money and OrderType as their
     * decimal text. Since no parameter has a default, Kotlin callers usually pass them by name,
     * and Java callers pass all of them in order.
     */
    @FormUrlEncoded
    @POST("Pay/StartPay.aspx")
    fun postPay(@Field(value = "CpOrderId") cpOrderId: String, @Field(value = "Ext1") ext1: String,
                @Field(value = "Ext2") ext2: String,
                @Field(value = "GameId") gameId: String, @Field(value = "Token") token: String, @Field(value = "Money") money: Int,
                @Field(value = "PayType") payType: String,
                @Field(value = "ProductId") productId: String, @Field(value = "ProductName") productName: String,
                @Field(value = "OrderType") orderType: Int,
                @Field(value = "RoleId") roleId: String, @Field(value = "UserId") userId: String,
                @Field(value = "Serial") serial: String,
                @Field(value = "ServerId") serverId: String): Observable<ApiResponse<String>>

    /**
     * Same endpoint and fields as postPay, plus an OriginalMoney field. That field is declared as
     * a String while Money stays an Int.
     */
    @FormUrlEncoded
    @POST("Pay/StartPay.aspx")
    fun postPayWithOriginalMoney(@Field(value = "CpOrderId") cpOrderId: String, @Field(value = "Ext1") ext1: String,
                                 @Field(value = "Ext2") ext2: String,
                                 @Field(value = "GameId") gameId: String, @Field(value = "Token") token: String, @Field(value = "Money") money: Int,
                                 @Field(value = "PayType") payType: String,
                                 @Field(value = "ProductId") productId: String, @Field(value = "ProductName") productName: String,
                                 @Field(value = "OrderType") orderType: Int,
                                 @Field(value = "RoleId") roleId: String, @Field(value = "UserId") userId: String,
                                 @Field(value = "Serial") serial: String,
                                 @Field(value = "ServerId") serverId: String, @Field(value = "OriginalMoney") originalMoney: String): Observable<ApiResponse<String>>

    /**
     * Adds VoucherCodeId and OriginalMoney to the postPay fields. All three pay methods differ
     * only in which extra fields go into the same StartPay.aspx form.
     */
    @FormUrlEncoded
    @POST("Pay/StartPay.aspx")
    fun postPayWithVoucher(@Field(value = "CpOrderId") cpOrderId: String, @Field(value = "Ext1") ext1: String,
                           @Field(value = "Ext2") ext2: String,
                           @Field(value = "GameId") gameId: String, @Field(value = "Token") token: String, @Field(value = "Money") money: Int,
                           @Field(value = "PayType") payType: String,
                           @Field(value = "ProductId") productId: String, @Field(value = "ProductName") productName: String,
                           @Field(value = "OrderType") orderType: Int,
                           @Field(value = "RoleId") roleId: String, @Field(value = "UserId") userId: String,
                           @Field(value = "Serial") serial: String,
                           @Field(value = "ServerId") serverId: String, @Field(value = "VoucherCodeId") voucherCodeId: String,
                           @Field(value = "OriginalMoney") originalMoney: String): Observable<ApiResponse<String>>

    /**
     * 评论列表
     *
     * @param gameId Int
     * @param sort String
     * @param page Int
     * @return ApiResponse<String>
     */
    @GET("Comment.aspx")
    fun getComments(@Query(value = "GameId") gameId: Int, @Query(value = "Sort") sort: String, @Query(value = "Page") page: Int): Observable<ApiResponse<String>>

    /**
     * Paged by a single Page query parameter. It sends no user or game filter.
     */
    @GET("CommentWall.aspx")
    fun getCommentWall(@Query("Page") page: Int): Observable<ApiResponse<String>>

    /**
     * Act has no default, so the caller must supply the action name. The comment id is a Long and
     * goes out as its decimal text.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun postCommentExplain(@Field(value = "CommentId") commentId: Long, @Field(value = "UserId") userId: String,
                           @Field(value = "Explain") explain: String,
                           @Field(value = "Act") act: String): Observable<ApiResponse<String>>

    /**
     * As with postCommentExplain, Act is required. The same toUserId and UserId pair can therefore
     * be sent with whichever action the caller names.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun postFollow(@Field(value = "toUserId") toUserId: Long, @Field(value = "UserId") userId: String,
                   @Field(value = "Act") act: String): Observable<ApiResponse<String>>

    /**
     * HEAD returns only the status line and headers, so the body type must stay Void. The absolute
     * fileUrl replaces the base URL entirely.
     */
    @HEAD
    @Streaming
    fun downloadFile(@Url fileUrl: String): Observable<Response<Void>>

    /**
     * A GET with no parameters. Compare getUpdate, which also takes none.
     */
    @GET("Init.aspx")
    fun getInit(): Observable<ApiResponse<String>>

    /**
     * Key is sent as a query value. Retrofit URL-encodes it, so spaces or non-ASCII text can be
     * passed as is.
     */
    @GET("questionlist.aspx")
    fun getQuestionList(@Query(value = "ListType") listType: Int, @Query(value = "Key") key: String, @Query(value = "Page") page: Int): Observable<ApiResponse<String>>

    /**
     * Pages through one question's content. It also sends UserId alongside QuestionId and Page.
     */
    @GET("QuestionDetail.aspx")
    fun getQuestionDetail(@Query(value = "QuestionId") questionId: Int, @Query(value = "Page") page: Int, @Query(value = "UserId") userId: String): Observable<ApiResponse<String>>

    /**
     * Lists questions for one game, selected by its GameId.
     */
    @GET("Question.aspx")
    fun getQuestions(@Query(value = "GameId") gameId: Int, @Query(value = "Page") page: Int): Observable<ApiResponse<String>>

    /**
     * No parameters. Any search term is not sent by this call.
     */
    @GET("Search.aspx")
    fun getSearchGame(): Observable<ApiResponse<String>>

    /**
     * Sends a single NewsId query parameter to the news detail page.
     */
    @GET("NewsDetail.aspx")
    fun getNewsDetail(@Query(value = "NewsId") newsId: Int): Observable<ApiResponse<String>>

    /**
     * Like postWxCallback, but it posts to WeiXinCallBackAll.aspx and adds a Type field next to
     * OrderId.
     */
    @FormUrlEncoded
    @POST("Pay/WeiXinCallBackAll.aspx")
    fun postWxCallBackAll(@Field(value = "OrderId") OrderId: String, @Field(value = "Type") Type: String): Observable<ApiResponse<String>>

    /**
     * 按 Range 请求头分段下载
     */
    @GET
    @Headers("User-Agent:netdisk;5.2.7;PC;PC-Windows;6.2.9200;WindowsBaiduYunGuanJia", "Referer:http://www.games.example/")
    @Streaming
    fun downloadRange(@Header("Range") range: String, @Url fileUrl: String): Observable<ResponseBody>

    /**
     * Act defaults to "getNewGame", so Kotlin callers pass only lastDateTime. The time string is
     * sent as given, after URL encoding.
     */
    @GET("Get.aspx")
    fun getNewGame(@Query(value = "LastDateTime") lastDateTime: String, @Query(value = "Act") act: String = "getNewGame"): Observable<ApiResponse<String>>

    /**
     * Every parameter has a default, so a Kotlin call with no arguments sends Act=getAllGame to
     * Get.aspx.
     */
    @GET("Get.aspx")
    fun getAllGame(@Query(value = "Act") act: String = "getAllGame"): Observable<ApiResponse<String>>

    /**
     * 游戏详情
     *
     * @param gameId GameId
     * @param appId AppId
     * @param userId UserId
     * @return ApiResponse<String>
     */
    @GET("GameDetail.aspx")
    fun gameDetail(@Query(value = "GameId") gameId: Int, @Query(value = "AppId") appId: Int,
                   @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * userId has a default but sits before key, which has none. A Kotlin caller that skips userId
     * must therefore pass key by name, for example getMyGiftList(1, key = "x").
     */
    @GET("User/MyGift.aspx")
    fun getMyGiftList(@Query(value = "Page") page: Int, @Query(value = "UserId") userId: String = AppPrefs.userId,
                      @Query(value = "Key") key: String): Observable<ApiResponse<String>>

    /**
     * Shares its parameters with getGiftCode. Only the Act default differs between the two, so a
     * wrong Act would reach the other server action.
     */
    @GET("Get.aspx")
    fun getGiftCodeMessage(@Query(value = "GiftId") giftId: Int, @Query(value = "UserId") userId: String,
                           @Query(value = "Act") act: String = "getGiftCodeMessage"): Observable<ApiResponse<String>>

    /**
     * Identical in shape to getGiftCodeMessage. Act=getGiftCode is what selects this action on
     * Get.aspx.
     */
    @GET("Get.aspx")
    fun getGiftCode(@Query(value = "GiftId") giftId: Int, @Query(value = "UserId") userId: String,
                    @Query(value = "Act") act: String = "getGiftCode"): Observable<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Post.aspx")
    fun ask(@Query(value = "GameId") gameId: Int, @Field(value = "Content") content: String,
            @Field(value = "UserId") userId: String, @Field(value = "RewardJifen") rewardJifen: Int,
            @Field(value = "RewardLove") rewardLove: Int, @Field(value = "Phone") phone: String,
            @Field(value = "Act") act: String = "Ask"): Observable<ApiResponse<String>>

    /**
     * Posts an answer to QuestionId with Act=Answer. Unlike ask, every value is sent in the form
     * body.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun answer(@Field(value = "QuestionId") questionId: Int, @Field(value = "Content") content: String,
               @Field(value = "UserId") userId: String, @Field(value = "Phone") phone: String,
               @Field(value = "Act") act: String = "Answer"): Observable<ApiResponse<String>>

    /**
     * Selects answerId as the accepted answer for questionId, using Act=TakeAnswer. Both ids are
     * sent as form fields.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun takeAnswer(@Field(value = "UserId") userId: String, @Field(value = "QuestionId") questionId: Int,
                   @Field(value = "AnswerId") answerId: Int, @Field(value = "Act") act: String = "TakeAnswer"): Observable<ApiResponse<String>>

    /**
     * 登陆请求
     *
     * @param account
     * @param passWord
     * @param serial
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("User/Login.aspx")
    fun login(@Field(value = "Account") account: String, @Field(value = "PassWord") passWord: String,
              @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial): Observable<ApiResponse<String>>

    /**
     * 游戏外部登录的检查
     */
    @FormUrlEncoded
    @POST
    fun checkLoginOutSide(@Field(value = "TokenTemp") tokenTemp: String, @Field(value = "userId") userId: String,
                          @Field(value = "GameId") gameId: Int,
                          @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                          @Url url: String = ApiService.loginUrl): Observable<ApiResponse<String>>

    /**
     * userId comes first and has a default, but accountName and gameId after it do not. Kotlin
     * callers must therefore name accountName and gameId when they rely on the default user id.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun postCreateSonAccount(@Field(value = "UserId") userId: String = AppPrefs.userId,
                             @Field(value = "AccountName") accountName: String,
                             @Field(value = "GameId") gameId: Int,
                             @Field(value = "Act") act: String = "AddSonAccount"): Observable<ApiResponse<String>>

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun sendSmsCode(@Field(value = "PhoneNumber") phoneNumber: String, @Field(value = "CheckExists") checkExists: Int,
                    @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                    @Field(value = "Act") act: String = "SendSmsCode"): Observable<ApiResponse<String>>

    /**
     * Sends Act=SmsLogin together with the device serial. Compare sendSmsCode, which uses
     * Act=SendSmsCode and adds a CheckExists flag.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun sendSmsLoginCode(@Field(value = "PhoneNumber") phoneNumber: String,
                         @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                         @Field(value = "Act") act: String = "SmsLogin"): Observable<ApiResponse<String>>

    /**
     * Posts to Post.aspx through the Retrofit base URL. smsLoginBySdk sends the same Act,
     * LoginBySms, but to sdkUrl.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun loginBySms(@Field(value = "PhoneNumber") phoneNumber: String, @Field(value = "SmsCode") smsCode: String,
                   @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                   @Field(value = "Act") act: String = "LoginBySms"): Observable<ApiResponse<String>>

    /**
     * Act is declared before Serial, and both have defaults. A caller overriding Serial
     * positionally must also restate Act, so naming serial is simpler.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun registerAccount(@Field(value = "PhoneNumber") phoneNumber: String, @Field(value = "Password") password: String,
                        @Field(value = "VerifyCode") verifyCode: String,
                        @Field(value = "Act") act: String = "RegisterAccount",
                        @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial): Observable<ApiResponse<String>>

    /**
     * Unlike registerAccount, this sends no Serial field. Only phone, new password, code and Act
     * are posted.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun forgetPassword(@Field(value = "PhoneNumber") phoneNumber: String, @Field(value = "Password") password: String,
                       @Field(value = "VerifyCode") verifyCode: String,
                       @Field(value = "Act") act: String = "ForgetPassword"): Observable<ApiResponse<String>>

    /**
     * 修改密码
     *
     * @param oldPassWord
     * @param password
     * @param userId
     * @param act
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun editPassword(@Field(value = "oldPassWord") oldPassWord: String, @Field(value = "Password") password: String,
                     @Field(value = "UserId") userId: String,
                     @Field(value = "Act") act: String = "EditPassword"): Observable<ApiResponse<String>>

    /**
     * Posts the new Account value together with UserId, with Act=EditAccount.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun editAccount(@Field(value = "Account") account: String, @Field(value = "UserId") userId: String,
                    @Field(value = "Act") act: String = "EditAccount"): Observable<ApiResponse<String>>

    /**
     * 修改用户昵称
     *
     * @param nickName
     * @param userId
     * @param act
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun editUserNickName(@Field(value = "NickName") nickName: String, @Field(value = "UserId") userId: String,
                         @Field(value = "Act") act: String = "EditUserNickName"): Observable<ApiResponse<String>>

    /**
     * 修改用户性别
     *
     * @param gender
     * @param userId
     * @param act
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun editUserGender(@Field(value = "Gender") gender: String, @Field(value = "UserId") userId: String,
                       @Field(value = "Act") act: String = "EditUserGender"): Observable<ApiResponse<String>>

    /**
     * 头像修改
     *
     * @param part
     * @param userId
     * @param act
     * @param url
     *
     * @return
     */
    @Multipart
    @POST
    fun editAvatar(@Part part: MultipartBody.Part, @Part(value = "UserId") userId: String,
                   @Part(value = "Act") act: String = "EditUserAvatar",
                   @Url url: String = ApiService.marketUrl): Observable<ApiResponse<String>>

    /**
     * 上传图片
     *
     * @param body
     * @param url
     *
     * @return
     */
    @POST
    fun uploadImgs(@Body body: RequestBody, @Url url: String = local("https://file.games.example/UploadImage.ashx")): Observable<ApiResponse<String>>

    /**
     * 删除图片
     *
     * @param picLinks
     * @param act
     * @param url
     *
     * @return
     */
    @FormUrlEncoded
    @POST
    fun deleteImgs(@Field(value = "picLinks") picLinks: String, @Field(value = "Act") act: String = "DelPics",
                   @Url url: String = local("https://file.games.example/MarketHandle.aspx")): Observable<ApiResponse<String>>

    /**
     * 绑定手机
     *
     * @param phoneNumber
     * @param newPhoneNumber
     * @param verifyCode
     * @param userId
     * @param act
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun bindPhoneNumber(@Field(value = "PhoneNumber") phoneNumber: String, @Field(value = "NewPhoneNumber") newPhoneNumber: String,
                        @Field(value = "VerifyCode") verifyCode: String,
                        @Field(value = "UserId") userId: String,
                        @Field(value = "Act") act: String = "BindPhoneNumber"): Observable<ApiResponse<String>>

    /**
     * 解绑QQ
     *
     * @param userId
     * @param act
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun cancelBindQQ(@Field(value = "UserId") userId: String, @Field(value = "Act") act: String = "CancelBindQQ"): Observable<ApiResponse<String>>

    /**
     * 解绑微信
     *
     * @param userId
     * @param act
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun cancelBindWX(@Field(value = "UserId") userId: String, @Field(value = "Act") act: String = "CancelBindWX"): Observable<ApiResponse<String>>

    /**
     * 绑定QQ
     *
     * @param fields
     * @param url
     * @param act
     *
     * @return
     */
    @FormUrlEncoded
    @POST
    fun bindQQAccount(@FieldMap fields: Map<String, String>, @Url url: String = ApiService.marketUrl,
                      @Field(value = "Act") act: String = "bindQQAccount"): Observable<ApiResponse<String>>

    /**
     * 资讯
     *
     * @param page
     * @param type
     * @param pageSize
     *
     * @return
     */
    @GET("News.aspx")
    fun news(@Query(value = "Page") page: Int, @Query(value = "Type") type: Int,
             @Query(value = "PageSize") pageSize: Int = 10): Observable<ApiResponse<String>>

    /**
     * H5游戏页面
     *
     * @param page
     * @param userId
     *
     * @return
     */
    @GET("H5.aspx")
    fun h5UI(@Query("Page") page: Int, @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * 广告点击量
     *
     * @param adId
     * @param url
     * @param act
     *
     * @return
     */
    @FormUrlEncoded
    @POST
    fun adCount(@Field(value = "AdId") adId: Int, @Url url: String = ApiService.countUrl,
                @Field(value = "Act") act: String = "AdHits"): Observable<ApiResponse<String>>

    /**
     * Posts to GuestBook.aspx with no Act field. userId defaults to AppPrefs.userId, which Kotlin
     * reads each time the call is made.
     */
    @FormUrlEncoded
    @POST("GuestBook.aspx")
    fun sendFeedBack(@Field(value = "Content") content: String,
                     @Field(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Star and SdkVersion are Ints sent as decimal text. Phone is sent as given.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun addComment(@Field(value = "GameId") gameId: Int, @Field(value = "Content") content: String,
                   @Field(value = "UserId") userId: String, @Field(value = "Star") star: Int,
                   @Field(value = "Phone") phone: String, @Field(value = "SdkVersion") sdkVersion: Int,
                   @Field(value = "Act") act: String = "AddComment"): Observable<ApiResponse<String>>

    /**
     * Carries the same fields as addComment except GameId. The comment is identified by a Long
     * CommentId instead.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun editComment(@Field(value = "CommentId") commentId: Long, @Field(value = "Content") content: String,
                    @Field(value = "UserId") userId: String, @Field(value = "Star") star: Int,
                    @Field(value = "Phone") phone: String,
                    @Field(value = "Act") act: String = "EditComment"): Observable<ApiResponse<String>>

    /**
     * Both Page and Status are required, and UserId falls back to the stored user id.
     */
    @GET("User/MyRedeem.aspx")
    fun getMyRedeemList(@Query(value = "Page") page: Int, @Query(value = "Status") status: Int,
                        @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Act sits between code and userId. Overriding userId positionally therefore also means
     * restating Act = "Redeem", or else passing userId by name.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun redeemRequest(@Field(value = "Code") code: String, @Field(value = "Act") act: String = "Redeem",
                      @Field(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * A GET to Get.aspx with Act=getRedeemCode. The user id defaults to the stored value.
     */
    @GET("Get.aspx")
    fun getRedeemCode(@Query(value = "RedeemId") redeemId: Int, @Query(value = "Act") act: String = "getRedeemCode",
                      @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * A GET paged by Page for one CommentId, with Act=CommentReply. It sends no user id.
     */
    @GET("Get.aspx")
    fun commentReply(@Query(value = "CommentId") commentId: Long, @Query(value = "Page") page: Int,
                     @Query(value = "Act") act: String = "CommentReply"): Observable<ApiResponse<String>>

    /**
     * Sends CommentId, UserId and Act=PraiseComment as form fields.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun praiseComment(@Field(value = "CommentId") commentId: Long, @Field(value = "UserId") userId: String,
                      @Field(value = "Act") act: String = "PraiseComment"): Observable<ApiResponse<String>>

    /**
     * Same fields as praiseComment. Only the Act default, ApplyTopComment, differs.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun applyTopComment(@Field(value = "CommentId") commentId: Long, @Field(value = "UserId") userId: String,
                        @Field(value = "Act") act: String = "ApplyTopComment"): Observable<ApiResponse<String>>

    /**
     * All defaults, so a call with no arguments lists the stored user's tasks. finishTask and
     * receiveAward POST to this same path, and the HTTP method plus Act separate them.
     */
    @GET("User/MyTask.aspx")
    fun getTaskList(@Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * A POST to MyTask.aspx with Act=Finish. The getTaskList GET shares the path but sends no Act.
     */
    @FormUrlEncoded
    @POST("User/MyTask.aspx")
    fun finishTask(@Field(value = "TaskId") taskId: Int, @Field(value = "Act") act: String = "Finish",
                   @Field(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Adds TaskNo alongside TaskId. Act=ReceiveAward separates this from finishTask on the same
     * path.
     */
    @FormUrlEncoded
    @POST("User/MyTask.aspx")
    fun receiveAward(@Field(value = "TaskId") taskId: Int, @Field(value = "TaskNo") taskNo: Int,
                     @Field(value = "Act") act: String = "ReceiveAward",
                     @Field(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Paged list for the stored user unless another UserId is passed.
     */
    @GET("User/JifenLog.aspx")
    fun jifenList(@Query(value = "Page") page: Int,
                  @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Sends both the device serial and the stored user id. The query key is spelled "FType" here,
     * while addOrCancelFavData sends "fType"; each goes out exactly as written.
     */
    @GET("Get.aspx")
    fun getFavData(@Query(value = "FType") fType: Int, @Query(value = "Act") act: String = "getFollowData",
                   @Query(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                   @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Act has no default, so every call must name the action. The user id and device serial are
     * filled from AppPrefs and DeviceInfo at call time.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun addOrCancelFavData(@Field(value = "fType") fType: Int, @Field(value = "GameId") gameId: Int,
                           @Field(value = "Act") act: String,
                           @Field(value = "UserId") userId: String = AppPrefs.userId,
                           @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial): Observable<ApiResponse<String>>

    /**
     * Pages the stored user's notices. noticeCount fetches only the count through Get.aspx.
     */
    @GET("User/Notice.aspx")
    fun getUserNotice(@Query(value = "Page") page: Int,
                      @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Paged by Page, and defaults to the stored user id.
     */
    @GET("User/MyQuestion.aspx")
    fun myAsk(@Query(value = "Page") page: Int,
              @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Same shape as myAsk, but it reads the answers page.
     */
    @GET("User/MyAnswer.aspx")
    fun myAnswer(@Query(value = "Page") page: Int,
                 @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Both parameters have defaults, so a no-argument call sends Act=NoticeCount and the stored
     * user id.
     */
    @GET("Get.aspx")
    fun noticeCount(@Query(value = "Act") act: String = "NoticeCount",
                    @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * LogType is a required Int filter next to Page.
     */
    @GET("User/MoneyLog.aspx")
    fun moneyList(@Query(value = "Page") page: Int, @Query(value = "LogType") logType: Int,
                  @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * No-argument call sends Act=getMoney for the stored user.
     */
    @GET("Get.aspx")
    fun getUserMoney(@Query(value = "Act") act: String = "getMoney",
                     @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * No Page parameter. The whole rebate list is requested in one call.
     */
    @GET("User/RebateList.aspx")
    fun getRebateList(@Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * GameId is required, and Act defaults to getFanLiInfo. The path is spelled "GET.aspx" and is
     * sent exactly as written.
     */
    @GET("GET.aspx")
    fun getRebateInfo(@Query("GameId") gameId: Int, @Query("Act") act: String = "getFanLiInfo"): Observable<ApiResponse<String>>

    /**
     * Paged counterpart for the stored user's own rebate records.
     */
    @GET("User/MyRebate.aspx")
    fun getMyRebateList(@Query(value = "Page") page: Int,
                        @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Sends twelve caller-supplied fields. AccountId is a Long, and the date, amounts and order
     * list are plain Strings passed through unchanged. The Act and UserId defaults come last.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun applyRebate(@Field(value = "Id") id: String, @Field(value = "AccountId") accountId: Long,
                    @Field(value = "GameId") gameId: Int, @Field(value = "RebateDate") rebateDate: String,
                    @Field(value = "ServerId") serverId: String, @Field(value = "ServerName") serverName: String,
                    @Field(value = "RoleName") roleName: String,
                    @Field(value = "RoleId") roleId: String, @Field(value = "Remarks") remarks: String,
                    @Field(value = "Orders") orders: String,
                    @Field(value = "DayPay") dayPay: String, @Field(value = "ApplyAmount") applyAmount: String,
                    @Field(value = "Act") act: String = "Rebate",
                    @Field(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Pairs with getAccountByGameId. This one lists games for a user, and the other lists that
     * user's accounts in one chosen game.
     */
    @GET("Get.aspx")
    fun getGameByUserId(@Query(value = "UserId") userId: String,
                        @Query(value = "Act") act: String = "getGameByUserId"): Observable<ApiResponse<String>>

    /**
     * Needs both GameId and UserId. Act=getAccountByGameId selects the action.
     */
    @GET("Get.aspx")
    fun getAccountByGameId(@Query(value = "GameId") gameId: Int, @Query(value = "UserId") userId: String,
                           @Query(value = "Act") act: String = "getAccountByGameId"): Observable<ApiResponse<String>>

    /**
     * Same query as getGameByUserId, but with the Act suffixed "hs". The server therefore returns
     * the recycle-side variant of the list.
     */
    @GET("Get.aspx")
    fun getGameByUserIdRecycle(@Query(value = "UserId") userId: String,
                               @Query(value = "Act") act: String = "getGameByUserIdhs"): Observable<ApiResponse<String>>

    /**
     * Recycle-side twin of getAccountByGameId, selected only by its Act value.
     */
    @GET("Get.aspx")
    fun getAccountByGameIdRecycle(@Query(value = "GameId") gameId: Int, @Query(value = "UserId") userId: String,
                                  @Query(value = "Act") act: String = "getAccountByGameIdhs"): Observable<ApiResponse<String>>

    /**
     * Posts the Long AccountId with Act=RecoveryAccount for the given user.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun recycleAccount(@Field(value = "AccountId") accountId: Long, @Field(value = "UserId") userId: String,
                       @Field(value = "Act") act: String = "RecoveryAccount"): Observable<ApiResponse<String>>

    /**
     * Posts to StartPayAll.aspx, not StartPay.aspx. Type defaults to the string "1", and Money is
     * an Int sent as decimal text.
     */
    @FormUrlEncoded
    @POST("Pay/StartPayAll.aspx")
    fun startPayRdm(@Field(value = "AccountId") accountId: Long, @Field(value = "ExId") exId: Long,
                    @Field(value = "Money") money: Int, @Field(value = "PayType") payType: String,
                    @Field(value = "Time") time: String, @Field(value = "UserId") userId: String,
                    @Field(value = "Type") type: String = "1"): Observable<ApiResponse<String>>

    /**
     * Every field except GameId has a default. Act, UserId and Serial come from the constant,
     * AppPrefs and DeviceInfo respectively.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun getTokenTemp(@Field(value = "GameId") gameId: Int, @Field(value = "Act") act: String = "getTokenTemp",
                     @Field(value = "UserId") userId: String = AppPrefs.userId,
                     @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial): Observable<ApiResponse<String>>

    /**
     * Nine caller values plus Act=ReleaseTrade. Imgs is one String field, so any list of images
     * must already be joined by the caller.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun releaseTrade(@Field(value = "UserId") userId: String, @Field(value = "AccountId") accountId: Long,
                     @Field(value = "GameId") gameId: Int, @Field(value = "Title") title: String,
                     @Field(value = "ServerName") serverName: String, @Field(value = "Content") content: String,
                     @Field(value = "Password") password: String, @Field(value = "Money") money: Int,
                     @Field(value = "Imgs") imgs: String,
                     @Field(value = "Act") act: String = "ReleaseTrade"): Observable<ApiResponse<String>>

    /**
     * Sends UserId, TradeId and Act=CancelTrade.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun cancelTrade(@Field(value = "UserId") userId: String, @Field(value = "TradeId") tradeId: Int,
                    @Field(value = "Act") act: String = "CancelTrade"): Observable<ApiResponse<String>>

    /**
     * Shares its fields with cancelFollowTrade. Only the Act value, FollowTrade versus
     * CancelFollowTrade, differs.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun followTrade(@Field(value = "UserId") userId: String, @Field(value = "TradeId") tradeId: Int,
                    @Field(value = "Act") act: String = "FollowTrade"): Observable<ApiResponse<String>>

    /**
     * The reverse action of followTrade, using the same UserId and TradeId fields.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun cancelFollowTrade(@Field(value = "UserId") userId: String, @Field(value = "TradeId") tradeId: Int,
                          @Field(value = "Act") act: String = "CancelFollowTrade"): Observable<ApiResponse<String>>

    /**
     * OfferMoney is an Int sent as decimal text together with the trade and user ids.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun offerTrade(@Field(value = "UserId") userId: String, @Field(value = "TradeId") tradeId: Int,
                   @Field(value = "OfferMoney") offerMoney: Int,
                   @Field(value = "Act") act: String = "OfferTrade"): Observable<ApiResponse<String>>

    /**
     * Shares its fields with cancelBuyAiWu, and Act decides which trade kind is cancelled.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun cancelBuy(@Field(value = "UserId") userId: String, @Field(value = "TradeId") tradeId: Int,
                  @Field(value = "Act") act: String = "CancelBuy"): Observable<ApiResponse<String>>

    /**
     * Same fields as cancelBuy, with Act=CancelBuy_Aiwu for the Aiwu trade flow.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun cancelBuyAiWu(@Field(value = "UserId") userId: String, @Field(value = "TradeId") tradeId: Int,
                      @Field(value = "Act") act: String = "CancelBuy_Aiwu"): Observable<ApiResponse<String>>

    /**
     * Sends only TradeId and Act. No user id is included.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun callbackTrade(@Field(value = "TradeId") tradeId: Int, @Field(value = "Act") act: String = "Callback"): Observable<ApiResponse<String>>

    /**
     * A form POST despite the get name. Both fields have defaults, so it can be called with no
     * arguments.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun getInviteCode(@Field(value = "UserId") userId: String = AppPrefs.userId,
                      @Field(value = "Act") act: String = "getInviteCode"): Observable<ApiResponse<String>>

    /**
     * 邀请码
     *
     * @param inviteCode
     * @param userId
     * @param act
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("POST.aspx")
    fun inputInviteCode(@Field(value = "InviteCode") inviteCode: String,
                        @Field(value = "UserId") userId: String = AppPrefs.userId,
                        @Field(value = "Act") act: String = "InputInviter"): Observable<ApiResponse<String>>

    /**
     * GET counterpart for invite details, with UserId and Act both defaulted.
     */
    @GET("Get.aspx")
    fun getInviteDetail(@Query(value = "UserId") userId: String = AppPrefs.userId,
                        @Query(value = "Act") act: String = "getInviteDetail"): Observable<ApiResponse<String>>

    /**
     * Entries from fields are added alongside the named fields. If the map also holds a key such
     * as Act or GameId, both copies end up in the form body. The request goes to sdkUrl unless url
     * is passed.
     */
    @FormUrlEncoded
    @POST
    fun bindQQAccountBySdk(@Field(value = "GameId") gameId: Int, @FieldMap fields: Map<String, String>,
                           @Field(value = "SdkVersionCode") sdkVersionCode: Int,
                           @Field(value = "Act") act: String = "bindQQAccount",
                           @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                           @Field(value = "OldSerial") oldSerial: String = DeviceInfo.deviceUuid,
                           @Url url: String = ApiService.sdkUrl): Observable<ApiResponse<String>>

    /**
     * Sends the QQ UnionId, avatar, nickname, SDK version, both device identifiers and
     * Act=LoginByQQ to sdkUrl.
     */
    @FormUrlEncoded
    @POST
    fun qqLoginBySdk(@Field(value = "GameId") gameId: Int, @Field(value = "UnionId") unionId: String,
                     @Field(value = "Avatar") avatar: String, @Field(value = "NickName") nickName: String,
                     @Field(value = "SdkVersionCode") sdkVersionCode: Int,
                     @Field(value = "Act") act: String = "LoginByQQ",
                     @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                     @Field(value = "OldSerial") oldSerial: String = DeviceInfo.deviceUuid,
                     @Url url: String = ApiService.sdkUrl): Observable<ApiResponse<String>>

    /**
     * Matches qqLoginBySdk except the id key is WxUnionId and Act is LoginByWeixin.
     */
    @FormUrlEncoded
    @POST
    fun wxLoginBySdk(@Field(value = "GameId") gameId: Int, @Field(value = "WxUnionId") wxUnionId: String,
                     @Field(value = "Avatar") avatar: String, @Field(value = "NickName") nickName: String,
                     @Field(value = "SdkVersionCode") sdkVersionCode: Int,
                     @Field(value = "Act") act: String = "LoginByWeixin",
                     @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                     @Field(value = "OldSerial") oldSerial: String = DeviceInfo.deviceUuid,
                     @Url url: String = ApiService.sdkUrl): Observable<ApiResponse<String>>

    /**
     * Unlike the other SDK logins, this sends neither SdkVersionCode nor OldSerial. Only GameId,
     * phone, code, Act and Serial are posted.
     */
    @FormUrlEncoded
    @POST
    fun smsLoginBySdk(@Field(value = "GameId") gameId: Int, @Field(value = "PhoneNumber") phoneNumber: String,
                      @Field(value = "SmsCode") smsCode: String,
                      @Field(value = "Act") act: String = "LoginBySms",
                      @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                      @Url url: String = ApiService.sdkUrl): Observable<ApiResponse<String>>

    /**
     * The method name starts with capitals, and it is called exactly as written. Token, UserId and
     * the Long AccountId are sent with Act=SDKSale.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun SDKSale(@Field(value = "Token") token: String, @Field(value = "UserId") userId: String,
                @Field(value = "AccountId") accountId: Long,
                @Field(value = "Act") act: String = "SDKSale"): Observable<ApiResponse<String>>

    /**
     * GET with the stored user id by default. Its records are paged through getWelfarePointRecord.
     */
    @GET("FuliApply.aspx")
    fun getWelfarePoint(@Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Paged log for the stored user unless another id is given.
     */
    @GET("FuliPointLog.aspx")
    fun getWelfarePointRecord(@Query(value = "Page") page: Int,
                              @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Get.aspx")
    fun getGameRoleById(@Field(value = "GameId") gameId: Int,
                        @Query(value = "Act") act: String = "getFuliAccountByGameId",
                        @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * UserId is defaulted but comes first, so Kotlin callers pass accountId and fuliId by name
     * when they omit it.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun postApplyWelfarePoint(@Field(value = "UserId") userId: String = AppPrefs.userId,
                              @Field(value = "AccountId") accountId: Long,
                              @Field(value = "FuliId") fuliId: Int,
                              @Field(value = "Act") act: String = "FuliApply"): Observable<ApiResponse<String>>

    /**
     * Sends the chosen OfferId with UserId and Act=AcceptOffer.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun acceptOffer(@Field(value = "UserId") userId: String, @Field(value = "OfferId") offerId: Int,
                    @Field(value = "Act") act: String = "AcceptOffer"): Observable<ApiResponse<String>>

    /**
     * Paged list of welfare applications for the stored user.
     */
    @GET("FuliApplyLog.aspx")
    fun getWelfareApplyRecord(@Query("Page") page: Int,
                              @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Only Token is required. The other five fields fall back to their defaults, and since none is
     * nullable every field is always sent.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun postLoginNoPWD(@Field(value = "Token") token: String, @Field(value = "GameId") gameId: String = "",
                       @Field(value = "SdkVersionCode") sdkVersionCode: Int = 0,
                       @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                       @Field(value = "OldSerial") oldSerial: String = DeviceInfo.deviceUuid,
                       @Field(value = "Act") act: String = "NoPassLogin"): Observable<ApiResponse<String>>

    /**
     * Posts to sdkUrl with the stored user id and both device identifiers. GameId and
     * SdkVersionCode must be supplied.
     */
    @FormUrlEncoded
    @POST
    fun loginByUserIdForSdk(@Field(value = "GameId") gameId: Int, @Field(value = "SdkVersionCode") sdkVersionCode: Int,
                            @Field(value = "UserId") userId: String = AppPrefs.userId,
                            @Field(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                            @Field(value = "Act") act: String = "LoginByUserId",
                            @Field(value = "OldSerial") oldSerial: String = DeviceInfo.deviceUuid,
                            @Url url: String = ApiService.sdkUrl): Observable<ApiResponse<String>>

    /**
     * Type is a String filter sent as given, together with Page and the stored user id.
     */
    @GET("User/MyVoucher.aspx")
    fun myCashCoupon(@Query(value = "Page") page: Int, @Query(value = "Type") type: String,
                     @Query(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * A POST that claims one voucher by VoucherId for the stored user, with Act=getVoucherCode.
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun getCashCoupon(@Field(value = "VoucherId") voucherId: Int, @Field(value = "Act") act: String = "getVoucherCode",
                      @Field(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * Sends only UserId, in a form body, to the VIP card page.
     */
    @FormUrlEncoded
    @POST("VIP/VipCard.aspx")
    fun getMonthlyCardInfo(@Field(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * A form POST to Get.aspx whose only field is Act. A no-argument call therefore sends
     * Act=getDiscountGame.
     */
    @FormUrlEncoded
    @POST("Get.aspx")
    fun getSupportGameData(@Field(value = "Act") act: String = "getDiscountGame"): Observable<ApiResponse<String>>

    /**
     *
     * @param fullName String
     * @param idCard String
     * @param act String
     * @param userId String
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("Post.aspx")
    fun postRealNameData(@Field(value = "FullName") fullName: String, @Field(value = "IdCard") idCard: String,
                         @Field(value = "Act") act: String = "FullNameVerify",
                         @Field(value = "UserId") userId: String = AppPrefs.userId): Observable<ApiResponse<String>>

    /**
     * GameId and Money are Strings here, while postPay declares Money as an Int. Each is sent as
     * the caller's text after URL encoding.
     */
    @GET("Get.aspx")
    fun getVoucherList(@Query(value = "Token") token: String, @Query(value = "GameId") gameId: String,
                       @Query(value = "Money") money: String,
                       @Query(value = "Serial") serial: String = DeviceInfo.deviceSerial,
                       @Query(value = "Act") act: String = "getVoucher"): Observable<ApiResponse<String>>
}
