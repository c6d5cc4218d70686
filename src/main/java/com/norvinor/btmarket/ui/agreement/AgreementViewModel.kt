/*
 * Backs the user-agreement screen through data binding. It holds the agreement body as an
 * HTML-tagged string, a checkbox flag that agreeCommand flips, and factories for the accept and
 * refuse commands. Accepting works only while the flag is true: it records consent in AppPrefs,
 * starts HomeActivity with gameId, then calls showCancelDialog from BaseViewModel. Refusing first
 * shows a confirmation dialog, and only that dialog's positive button calls showCancelDialog.
 */
package com.norvinor.btmarket.ui.agreement

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.ObservableField
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.UiUtils

/**
 * No Context is stored as a field. Each Context is captured only by the closure that
 * createAcceptCommand or createRefuseCommand returns, so every command keeps the Context it was
 * built with.
 */
class AgreementViewModel : BaseViewModel() {
    /**
     * Read-only from outside. createAcceptCommand sends this value to HomeActivity under the extra
     * key jump_game_id.
     */
    var gameId: Int = 0
        private set
    /**
     * Starts as false and is only ever replaced with a non-null Boolean in this class, which is
     * why the !! reads here and in createAcceptCommand hold.
     */
    val checked = ObservableField(false)
    val agreeCommand = BindingCommand<Void>(BindingAction {
        // Negates the current value on each invocation, so false becomes true and a second tap
        // brings it back to false.
        checked.set(!checked.get()!!)
    })

    /**
     * Wrapped in an ObservableField so the layout binds to the field. Invoking it calls
     * showCancelDialog directly, with no checkbox test and no AppPrefs write.
     */
    var finishCommand =
        ObservableField(BindingCommand<Void>(BindingAction { showCancelDialog() }))
        private set
    /**
     * The list and strong tags are part of the string value itself, so rendering them as markup is
     * left to whatever displays this field.
     */
    val agreementText = ObservableField<String>(
        """本协议是您（用户）与本应用的协议，您在下载安装本应用之前需认真阅读（未成年人需在家长陪同下阅读）本协议，若您不接受本协议条款，请您立即终止本应用的安装及使用。
        <ul>
            <li>
                <strong>1、示例游戏盒</strong>
            </li>
            <ul>
                <li>
                    1.1 本应用是非商业性应用，仅用于用户的兴趣和交流使用。
                </li>
                <li>
                    1.2 本应用是一个游戏、工具、其他应用及用户经验的交流分享平台，所有内容均为用户分享，本应用不提供内容制作。
                </li>
            </ul>
            <li>
                <strong>2、用户使用规则</strong>
            </li>
            <ul>
                <li>
                    2.1 用户不得利用本应用制作、复制、发布、传播、存储含有下列内容的信息：
                </li>
                <li>
                    （一）反对宪法所确定的基本原则的；
                </li>
                <li>
                    （二）危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；
                </li>
                <li>
                    （三）损害国家荣誉和利益的；
                </li>
                <li>
                    （四）煽动民族仇恨、民族歧视，破坏民族团结的；
                </li>
                <li>
                    （五）破坏国家宗教政策，宣扬邪教和封建迷信的；
                </li>
                <li>
                    （六）散布谣言，扰乱社会秩序，破坏社会稳定的；
                </li>
                <li>
                    （七）散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；&nbsp;
                </li>
                <li>
                    （八）侮辱或者诽谤他人，侵害他人合法权益的；
                </li>
                <li>
                    （九）含有法律、行政法规禁止的其他内容的。
                </li>
                <li>
                    2.2、用户必须清楚使用规则，本应用仅供个人学习欣赏交流，非商业性质的使用，用户不可通过本服务从事任何商业目的的发行、传播活动。
                </li>
                <li>
                    2.3、用户明白，用户使用本应用不得发布侵犯任何第三方作品的知识产权的信息。同时不得发布侵害第三方姓名权、名誉权、肖像权、隐私权等各类合法权益的信息。
                </li>
            </ul>
        </ul>
        <ul>
            <li>
                <strong>3、免责声明</strong>
            </li>
            <ul>
                <li>
                    3.1用户明白，本应用的信息均由其他用户分享而来，本应用无法保证该等信息的准确性、完整性、可用性；也无法判断用户分享的信息是否构成对第三方侵权，若用户通过本应用获取了第三方侵权的信息，应当立即删除或停止使用。
                </li>
                <li>
                    3.2 若用户发布任何违法或侵犯第三方合法权益的信息的，由用户自行承担责任。
                </li>
                <li>
                    3.3 本应用提供的受制于服务器、通讯网络的稳定性，若非本应用可控制的因素导致服务中断的，本应用不承担责任。
                </li>
                <li>
                    3.4 用户使用本应用对第三方应用修改超出个人欣赏范围，构成侵权的由用户自行承担责任；
                </li>
                <li>
                    3.5 用户为使用本应用造成系统或其他应用崩溃、故障的，由用户自行承担责任，本应用不承担任何责任。
                </li>
                <li>
                    3.6 用户使用本应用而形成的非本应用上的资料、数据、信息的完整性、准确性、合法性，本应用概不负责。
                </li>
                <li>
                    3.7 用户不得以商业盈利或游戏作弊为目的使用本应用。也不得使用本应用去修改其他游戏或APP。用户使用本应用产生的其他一切错误、故障、问题，本应用不承担责任。
                </li>
            </ul>
            <li>
                <strong>4、账号注册</strong>
            </li>
            <ul>
                <li>
                    4.1 本应用的部分功能的实现需要注册，成为注册用户后可以得到本应用更好的服务。
                </li>
                <li>
                    4.2 用户注册账号及账户内的道具、数据等用户拥有使用权，该等数据属于本应用的一部分，最终的权利归本应用。
                </li>
                <li>
                    4.3 注册用户若违反本协议的约定的，本应用有权在不通知用户的情况下暂停或终止服务账号的使用。
                </li>
            </ul>
            <li>
                <strong>5、知识产权</strong>
            </li>
            <ul>
                <li>
                    5.1 本应用的名称、标识、UI、信息内容等受法律保护，任何人不得复制、模仿。
                </li>
                <li>
                    5.2 本应用程序受知识产权保护，任何第三方不得对本应用反向编辑、开发，在未经本应用同意下修改、发行本应用。
                </li>
                <li>
                    5.3 本应用内的应用、游戏、文字、图片等由其他用户上传，用户可浏览、下载使用，但不得从事侵犯知识产权的活动。
                </li>
                <li>
                    5.4 用户在分享游戏、应用链接地址时应当确认内容是合法的、不侵犯任何第三方知识产权的方可发布。
                </li>
                <li>
                    5.5 用户在浏览下载本应用其他用户分享的信息时，发现有侵犯他人知识产权的，请通知本应用，详见附件版权保护投诉指引。
                </li>
            </ul>
            <li>
                <strong>6、纠纷解决若用户与本应用发行方发生任何争议的，用户可通过本应用客服通道提出及协商，若协商不成的，应当将纠纷提交至本网站所在地示例市示例区人民法院诉讼管辖。</strong>
            </li>
            <li>
                <strong>7、其他</strong>
            </li>
            <ul>
                <li>
                    7.1本应用有权对本协议在更新版本时候做出修改，若用户接受版本升级视为接受更新后的协议，更新后的协议对双方继续具有约束力。
                </li>
                <li>
                    7.2最终解释权归本应用所有。
                </li>
                <li>
                    版权保护投诉指引1、本应用重视知识产权的保护，若本应用中用户分享的内容侵犯您的版权，请告知我们，若属于有效投诉，我们及时删除涉嫌侵权内容或链接。
                </li>
            </ul>
            <li>
                <strong>8、有效投诉至少应包含如下信息</strong>
            </li>
            <ul>
                <li>
                    8.1权利人的权利证明，权利包含被投诉的信息；
                </li>
                <li>
                    8.2 提供涉嫌侵权网页的URL地址，或者提供能够准确锁定涉嫌侵权内容的信息
                </li>
            </ul>
            <li>
                <strong>9、投诉方式 请将投诉信息发送至service@mail.example</strong>
            </li>
        </ul>""".trimIndent()
    )

    /**
     * Returns a new command on every call. While checked is false, invoking it does nothing, so
     * accepting has no effect until agreeCommand has set the flag.
     */
    fun createAcceptCommand(context: Context): BindingCommand<Void> {
        return BindingCommand<Void>(BindingAction {
            if (checked.get()!!) {
                // Consent is stored before navigation is requested, so the flag is already saved
                // if a later step throws.
                AppPrefs.setAgreeAgreement(true)
                val intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("jump_game_id", gameId)
                startIntent(intent)
                // Runs only after startIntent has been handed the HomeActivity intent. This is the
                // same call that finishCommand and the refuse dialog make.
                showCancelDialog()
            }
        })
    }

    /**
     * Shows a dialog instead of acting at once. Its title and message warn that refusing the
     * agreement exits the app. Only the positive button's listener calls showCancelDialog; the
     * negative button is given a null listener.
     */
    fun createRefuseCommand(context: Context): BindingCommand<Void> {
        return BindingCommand<Void>(BindingAction {
            UiUtils.createNormalDialog(
                context,
                "提醒",
                "您拒绝用户协议，即将退出APP！",
                "确定",
                DialogInterface.OnClickListener { _, _ -> showCancelDialog() },
                "取消",
                null
            )
        })
    }

}
