/*
 * Holds the numeric codes the protocol layer passes around: 0 for success and -1 to -29 for
 * errors, report statuses, session types, message formats, return-level flags, and small type, fee
 * and interval codes. Every member is a static final primitive or String with a constant
 * initializer, so Java copies each value into the classes that use it, and a changed value only
 * takes effect once those classes are recompiled. ProtocolUtil switches on the MESSAGEFORMAT_*
 * values with a byte selector, so any format value must stay within -128 to 127 to remain usable
 * as a case label there. Within each RETURNLEVEL_* group the values are distinct powers of two (1
 * to 8, and 1 to 16), so a set of levels fits in one int and each level can be tested with a
 * bitwise AND; for example 2 | 8 is 10, and 10 & 4 is 0.
 */
package com.altaza.base.protocol;

/**
 * 定义协议中使用的常量，用于内部处理
 */
public class ProtocolConstants {
    // 错误号定义（用于Response/Report消息发送）
    /**
     * 无错误，发送或接收成功（用于Response和Report）
     */
    public final static int ERR_RIGHT = 0;
    /**
     * 身份验证失败
     */
    public final static int ERR_AUTHENTICATION = -1;
    /**
     * 消息结构错误
     */
    public final static int ERR_MESSAGE_STRUCTURE = -2;
    /**
     * 消息长度错误
     */
    public final static int ERR_MESSAGE_LENGTH = -3;
    /**
     * 非法的消息内容格式
     */
    public final static int ERR_MESSAGE_CONTENT = -4;
    /**
     * 短信企业代码错误
     */
    public final static int ERR_PRODUCT_CODE = -5;

    /**
     * 用户不支持群发业务
     */
    public final static int ERR_GRP_SEND = -6;

    /**
     * 收费信息已经超过两天，拒绝修改
     */
    public final static int ERR_OLD_TIME = -7;

    /**
     * 企业在已达到流量控制条件下接平台要求,或者点对点企业余额不足。
     * 判断消息来源，存入不同的错误码
     */
    public final static int ERR_STREAM_CONTROL = -8;

    /**
     * 不能下发点对点短信
     */
    public final static int ERR_SEND_FAILURE = -9;
    /**
     * 黑名单用户
     */
    public final static int ERR_BLACKLIST = -10;

    /**
     * 无重要级短信不下发未定制用户
     */
    public final static int ERR_NOT_ORDER_USER = -11;

    /**
     * 短信中心接收后不能正常路由
     */
    public final static int ERR_ROUTER = -12;

    /**
     * WGW状态无效的消息直接清掉，不需要让后续用户的消息一直等待
     */
    public final static int ERR_WINDOWCLEAR = -13;

    /**
     * 消息被重复发送给平台
     */
    public final static int ERR_MESSAGE_REPEAT = -14;

    /**
     * 不能落地的消息如果再未登记hub时已经收不到网关的报告了
     */
    public final static int ERR_SAVEHUB = -15;

    /**
     * SRC层路由器发生的错误
     */
    public final static int ERR_ROUTER_MODULE = -16;

    /**
     * 定时发送的短信已经超过最高超时上限
     */
    public final static int ERR_TIMER = -17;

    /**
     * 个性化短信发送的企业短信中心不一致
     */
    public final static int ERR_PERSONALIZED = -18;

    /**
     * 营销类短信在接口发送返回的错误
     */
    public final static int ERR_RESENTITY = -19;
    /**
     * 消息超时
     */
    public final static int ERR_TIMEOUT = -20;

    /**
     * 电子签名错误
     */
    public final static int ERR_ECSIGN = -21;

    /**
     * 国际短信格式失败
     */
    public final static int ERR_MESSAGE_CONTENT_GW = -22;

    /**
     * 国际短信黑名单
     */
    public final static int ERR_BLACKLIST_GW = -23;

    /**
     * 平台余额不足
     */
    public final static int ERR_OVER_PAY = -24;

    /**
     * 路由工作模块判断为政企短信未授权（拓展的错误码）
     */
    public final static int ERR_PSTE_NT = -25;

    /**
     * 接口提交的定时政企短信超8小时未发送（拓展的错误码）
     */
    public final static int ERR_PSTE_TIME = -26;

    /**
     * 消息被移动重复发送给平台（提示已发送，请进行状态查询）
     */
    public final static int ERR_MOB_REPEAT = -27;

    /**
     * 系统短信的格式错误(系统短发的内容皆为ID，特例未进行系统短信白名单的限制)
     */
    public final static int ERR_MESSAGE_CONTENT_SYSTEM = -28;

    /**
     * 重复时间
     */
    public static final int ERR_DUPLICATE_TIMER = -29;

    // 状态报告状态定义
    public final static int RPT_STATUS_RIGHT = 0;
    /**
     * Report statuses count up from 0 and are numbered separately from the negative ERR_* codes.
     * The two sets share only 0, which is both RPT_STATUS_RIGHT and ERR_RIGHT.
     */
    public final static int RPT_STATUS_WAIT = 1;
    /**
     * A failed report is the positive value 2, so a check for a negative number catches ERR_*
     * failures but never this status.
     */
    public final static int RPT_STATUS_ERROR = 2;

    // 会话类型定义
    public final static int SESSION_TYPE_MTMO = 0;
    /**
     * Session types are plain sequential codes, not bits. SESSION_TYPE_MTMO is 0, so it cannot be
     * built as MT | MO, which would give 3.
     */
    public final static int SESSION_TYPE_MT = 1;
    /**
     * Because MTMO is 0, an int left at Java's default of 0 reads as SESSION_TYPE_MTMO rather than
     * as no session type.
     */
    public final static int SESSION_TYPE_MO = 2;

    // 扩充（以前的0,1,2格式在使用）
    /**
     * ASCII格式,发送ASCII短信
     */
    public final static short MESSAGEFORMAT_ASCII = 0;
    /**
     * SMS Write - Card格式
     */
    public final static short MESSAGEFORMAT_SMSWRITECARD = 3;
    /**
     * BINARY格式,发送二进制码短信
     */
    public final static short MESSAGEFORMAT_BINARY = 4;
    /**
     * UCS2格式,长短信
     */
    public final static short MESSAGEFORMAT_UCS2 = 8;
    /**
     * GBK格式,发送中文短信
     */
    public final static short MESSAGEFORMAT_GBK = 15;
    /**
     * MMS 彩信消息
     */
    public final static short MESSAGEFORMAT_MMS = 30;
    /**
     * WAPPUSH消息
     */
    public final static short MESSAGEFORMAT_WAPPUSH = 31;

    /**
     * 长短信分拆消息或超长消息,指定采用UCS2编码方式
     * 在上海环境中可以用于发送中文的长信息
     */
    public final static short MESSAGEFORMAT_LONGSMS = 32;
    /**
     * 个性化短信
     */
    public final static short MESSAGEFORMAT_INDIVIDUAL = 33;

    /**
     * 个性化短信
     */
    public final static short MESSAGEFORMAT_INDIVIDUAL_SMS = 34;
    /**
     * 针对企业要求下发短信内不可以有乱码字符,把原MSGFORMAT=15分成两种格式：MSGFORMAT=15与41
     */
    public final static short MESSAGEFORMAT_DES_SMS = 41;
    /**
     * 表明短信包含多条短信
     */
    public final static short MESSAGEFORMAT_DES_LONGSMS = 42;

    /**
     * 网关返回信息的等级：回执中包含进度报告，回执以确认所传递的信息
     */
    public final static int RETURNLEVEL_SUBMITRESP = 1;

    /**
     * 网关返回信息的等级：消息提交到SMSC时就需要响应，进度报告
     */
    public final static int RETURNLEVEL_RESPONSE = 2;

    /**
     * 网关返回信息的等级：消息到达短信中心时需要报告，进度报告
     */
    public final static int RETURNLEVEL_REPORT = 4;

    /**
     * 网关返回信息的等级：消息下发给用户时需要下发的报告，进度报告
     */
    public final static int RETURNLEVEL_DELIVER = 8;

    /**
     * 回执模式定义：发送方上送是否回执
     */
    public final static int RETURNLEVEL_CSA_SUBMITRESP = 1;

    /**
     * 回执模式定义：是否需要SP响应
     */
    public final static int RETURNLEVEL_CSA_RESPONSE = 2;

    /**
     * 回执模式定义：是否需要网关通过直连通知该地市状态报告
     */
    public final static int RETURNLEVEL_CSA_REPORT = 4;

    /**
     * 回执模式定义：是否需在收到状态报告后通知原企业
     */
    public final static int RETURNLEVEL_CSA_INNER_RESPONSE = 8;

    /**
     * 回执模式定义：是否需要HUB模块向SP响应REPORT消息
     */
    public final static int RETURNLEVEL_CSA_INNER_REPORT = 16;


    /**
     * 非经营类业务
     */
    public final static byte REMELTTYPE_NOTOPERATOR = 1;

    /**
     * 非计费类业务
     */
    public final static byte REMELTTYPE_NOTORDER = 2;

    /**
     * 消息内容为ID
     */
    public final static short MESSAGECONTENTTYPE_ID = 0;

    /*
	* 互动条件常量
	*/
    // 免费条数用户
    public final static short MessageType_Free = 0;
    //一次一话务
    public final static short MessageType_Once = 1;
    //定购状态
    public final static short MessageType_Normal = 2;
    //在漫状态用户
    public final static short MessageType_Order = 3;
    //未定购
    public final static short MessageType_Cancel = 4;
    //图片收费
    public final static short MessageType_charge = 5;

    /*
    * 收费个数常量
    */
    // 免费条数
    public final static short FeeType_Free = 0;
    //一次一议
    public final static short FeeType_Once = 1;
    //定购状态
    public final static short FeeType_Normal = 2;
    //超出收费
    public final static short FeeType_Over = 3;

    //配置保管间隔
    public final static short CLEAR_DAYS = 3;

    //是否发送REPORT
    public final static short REPORT_NEED = 1;

    //来源标志
    public final static String LSFLAG = "LSFLAG";

}
