/*
 * Resp is a Submit that also carries a carrier message ID, a response status, a response receive
 * time and the sid of the Submit it answers. write and read handle the binary form: Submit's own
 * bytes come first and these four fields follow. readRptMatch and writeRptMatch are a matching
 * pair that use a shorter key-field layout for pairing status reports with submits, and
 * toDataString renders one tab-separated row. Every constructor marks the entity as a received
 * response by setting ET_RESP and EP_RECV and clearing ET_MT.
 */
package com.altaza.base.persist;

import com.altaza.base.IEntity;
import com.altaza.base.util.BufferUtil;
import com.altaza.base.util.Timestamp;

import java.nio.ByteBuffer;
import java.util.Date;

public class Resp extends Submit
{

    /**
     * Starts as an empty string, not null, so write and toString have a value before setMsgID is
     * called.
     */
    private String msgID = "";
    private int respRecvTime;
    private byte respStatus;
    private long submitSid;

    public Resp()
    {
        super();
        super.updateFlag(ET_RESP, true);
        super.updateFlag(ET_MT, false);
        super.updateFlag(EP_RECV, true);
    }

    public Resp(long sid_)
    {
        super.sid(sid_);
        super.updateFlag(ET_RESP, true);
        super.updateFlag(ET_MT, false);
        super.updateFlag(EP_RECV, true);
    }

    /**
     * Copies the Submit's fields onto a response whose own sid is sid_. The submit's sid is kept
     * separately in submitSid, so the two ids stay distinct.
     */
    public Resp(long sid_, Submit sub)
    {
        sid(sid_);
        updateFlag(ET_RESP, true);
        updateFlag(ET_MT, false);
        updateFlag(EP_RECV, true);
        setSubmitSid(sub.sid());
        setClientSeq(sub.getClientSeq());
        setSysSeq(sub.getSysSeq());
        setClientID(sub.getClientID());
        setPrior(sub.getPrior());
        setMobile(sub.getMobileAll());
        setMsgFmt(sub.getMsgFmt());
        setOverTime(sub.getOverTime());
        setRecvTime(sub.getRecvTime());
        setOptions(sub.getOptions());
        setLinkID(sub.getLinkID());
        setMsgType(sub.getMsgType());
        setContArray(sub.getContArray());
        setSignArray(sub.getSignArray());
        setTitleArray(sub.getTitleArray());
        setRID(sub.getRID());
        setIndividual(sub.getIndividual());
        setProductID(sub.getProductID());
        setGatewayID(sub.getGatewayID());
        setOperatorID(sub.getOperatorID());
        setServiceCodeID(sub.getServiceCodeID());
        setServiceCode(sub.getServiceCode());
        setFeeType(sub.getFeeType());
        setFeeValue(sub.getFeeValue());
        setProvinceID(sub.getProvinceID());
        setCityID(sub.getCityID());
        setCountyID(sub.getCountyID());
        setLongCode(sub.getLongCode());
        setPkTotal(sub.getPkTotal());
        setPkNumber(sub.getPkNumber());
        setCustomArray(sub.getCustomArray());
        setSendCount(sub.getSendCount());
        setSendTime(sub.getSendTime());
        setSendGroupId(sub.getSendGroupId());
    }

    public byte[] dataArray()
    {
        // write returns a flipped buffer, so remaining() is exactly the number of bytes written.
        ByteBuffer bb = this.write();
        byte[] data = new byte[bb.remaining()];
        bb.get(data);
        return data;
    }

    public IEntity clone() throws CloneNotSupportedException
    {
        Submit sub = (Submit) super.clone();
        Resp resp = new Resp(sid(), sub);
        // core_arr_ is copied into a new array so the clone does not share the same byte array
        // with this object.
        byte[] dst = new byte[core_arr_.length];
        System.arraycopy(core_arr_, 0, dst, 0, dst.length);
        resp.coreArray(dst);
        resp.sid(sid());
        resp.setMsgID(msgID);
        resp.setRespRecvTime(respRecvTime);
        resp.setRespStatus(respStatus);
        resp.setSubmitSid(submitSid);

        return resp;
    }

    @Override
    public ByteBuffer write()
    {
        // Layout after Submit's bytes: 1-byte status, 4-byte respRecvTime, 8-byte submitSid, then
        // msgID. read must consume the fields in this same order.
        ByteBuffer b = ByteBuffer.wrap(BufferUtil.tmpBuffer());

        // The check runs before any byte is put, so a response with no mobile number fails with a
        // RuntimeException and leaves no partial output.
        if (getMobileCount()==0){
            throw new RuntimeException("手机号码不能为空！");
        }

        b.put(super.write());
        b.put(respStatus);
        b.putInt(respRecvTime);
        b.putLong(submitSid);
        BufferUtil.putString(b, msgID);
        // Flip sets the limit to the bytes written and the position to 0, which is what dataArray
        // and callers of write rely on.
        b.flip();

        return b;
    }

    /**
     * 获取submit的关键字段，用于rpt和submit的尽快匹配，包括客户ID、客户流水、系统流水、序号、拆分总数、来源网关、运营商
     * 另外追加系统内码和发送号码，以及透传字段。
     */
    public byte[] readRptMatch() {
        // Fixed header is 39 bytes: short clientID, long clientSeq, long sysSeq, five single bytes
        // (format, part number, part total, gateway, operator), then submitSid and this sid as
        // longs. writeRptMatch reads these fields back in exactly this order.
        ByteBuffer b=ByteBuffer.wrap(BufferUtil.tmpBuffer());
        b.putShort(getClientID());
        b.putLong(getClientSeq());
        b.putLong(getSysSeq());
        b.put(getMsgFmt());
        b.put(getPkNumber());
        b.put(getPkTotal());
        b.put(getGatewayID());
        b.put(getOperatorID());
        b.putLong(getSubmitSid());
        b.putLong(sid());

        // Example: when pkTotal is 1 no content block is written. writeRptMatch tests the pkTotal
        // it has just read, so both sides skip the block and stay aligned.
        if (getPkTotal() > 1) {//只有长短信才追加短信内容段
            byte [] cont=this.getContArray();
            b.putInt(null!=this.getCont()?cont.length:0);
            b.put((null!=cont?cont:"".getBytes()));
        }

        // A null custom array is written as length 0 with no bytes, and it reads back as an empty
        // array.
        byte [] custom=this.getCustomArray();
        b.putInt(null!=custom?custom.length:0);
        b.put(null!=custom?custom:"".getBytes());

        b.putInt(splitCount());
        b.putInt(respCount());
        b.putInt(rptCount());

        b.putInt(respRecvTime);
        // The mobile string is present only when this count is above 0, and the reader applies the
        // same test before reading it.
        b.putShort(getMobileCount());
        //如果有手机号码，则把手机号码放入
        if (getMobileCount() > 0) {
            BufferUtil.putString(b, getMobileAll());
        }
        BufferUtil.putString(b, msgID);
        b.flip();

        byte[] temp=new byte[b.limit()];
        b.get(temp);
        return temp;
    }

    public void writeRptMatch(byte [] b) {
        // Parses the layout produced by readRptMatch, assigning each field as it is read. The
        // content and mobile sections are conditional, so their tests must use the values already
        // decoded.
        ByteBuffer bb=ByteBuffer.wrap(b);
        setClientID(bb.getShort());
        setClientSeq(bb.getLong());
        setSysSeq(bb.getLong());
        setMsgFmt(bb.get());
        setPkNumber(bb.get());
        setPkTotal(bb.get());
        setGatewayID(bb.get());
        setOperatorID(bb.get());
        setSubmitSid(bb.getLong());
        sid(bb.getLong());

        if (getPkTotal() > 1) {
            int contLength = bb.getInt();
            byte[] cont = new byte[contLength];
            bb.get(cont);
            setContArray(cont);
        }

        int customLength = bb.getInt();
        byte[] custom = new byte[customLength];
        bb.get(custom);
        setCustomArray(custom);

        splitCount(bb.getInt());
        respCount(bb.getInt());
        rptCount(bb.getInt());

        setRespRecvTime(bb.getInt());
        setMobileCount(bb.getShort());
        if (getMobileCount() > 0) {
            setMobile(BufferUtil.getString(bb));
        }
        msgID=BufferUtil.getString(bb);
    }

    @Override
    public void read(ByteBuffer b)
    {
        // Mirrors write: Submit's part is parsed first, and that leaves the buffer positioned at
        // the response fields.
        super.read(b);
        respStatus = b.get();
        respRecvTime = b.getInt();
        submitSid = b.getLong();
        msgID = BufferUtil.getString(b);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(" respStatus:").append(respStatus);
        // Only a positive time is formatted through Timestamp.getTime; 0 or a negative value
        // prints as the raw number.
        sb.append(" respRecvTime:").append(respRecvTime > 0 ? Timestamp.getTime(respRecvTime) : respRecvTime);
        sb.append(" submitSid:").append(submitSid);
        sb.append(" msgID:").append(msgID);
        return sb.toString();
    }

    public String getMsgID()
    {
        return msgID;
    }

    public void setMsgID(String msgID)
    {
        this.msgID = msgID;
    }

    public int getRespRecvTime()
    {
        return respRecvTime;
    }

    public void setRespRecvTime(int respRecvTime)
    {
        this.respRecvTime = respRecvTime;
    }

    public byte getRespStatus()
    {
        return respStatus;
    }

    public void setRespStatus(byte respStatus)
    {
        this.respStatus = respStatus;
    }

    @Override
    public void dataArray(byte[] darr) {
        ByteBuffer b = ByteBuffer.wrap(darr);
        read(b);
    }

    public void setSubmitSid(long submitSid)
    {
        this.submitSid = submitSid;
    }

    public long getSubmitSid()
    {
        return submitSid;
    }


    public String toDataString()
    {
        // Builds one tab-separated row. Every column except the last is followed by a tab. Some
        // columns are fixed placeholders, either 0 or empty, that belong to status-report data.
        StringBuilder sf = new StringBuilder();
        // The two leading tabs leave the first two columns empty.
        sf.append("\t\t");//status,submit时为空，resp，状态报告填
        sf.append(super.getSysSeq()).append("\t"); //系统流水
        sf.append(this.getClientID()).append("\t"); //客户id
        sf.append(this.getGatewayID()).append("\t");//网关
        // Packed times are converted with Timestamp.toStandardTime before formatDate.
        sf.append(formatDate(new Date(Timestamp.toStandardTime(this
                .getRecvTime())))).append("\t");//接收时间
        sf.append(formatDate(new Date(Timestamp.toStandardTime(this
                .getSendTime())))).append("\t");//发送时间
        sf.append(this.getSendCount()).append("\t");//发送次数
        sf.append(this.getLongCode() != null ? this.getLongCode() : "")
                .append("\t");//长号码
        sf.append(this.getPrior()).append("\t");//优先级
        sf.append(this.getReportType()).append("\t");//状态回执要求及回执返回方式
        sf.append(this.getMsgFmt()).append("\t");//消息格式
        sf.append(this.getLinkID() != null ? this.getLinkID() : "")
                .append("\t");//点播关系ID
        sf.append(this.getOperatorID()).append("\t"); //运营商
        sf.append(this.getProvinceID()).append("\t");//省份编号
        sf.append(this.getCityID()).append("\t");//地市编号
        sf.append(0).append("\t");//0
        sf.append(0).append("\t");//0
        sf.append(this.getSendGroupId()).append("\t");//发送组ID
        sf.append(this.getProductID()).append("\t"); //客户发送端的产品ID
        sf.append(this.getServiceCode() != null ? this.getServiceCode() : "")
                .append("\t");//业务代码
        sf.append(this.getMsgType()).append("\t");//业务类型
        sf.append(this.getFeeType()).append("\t"); //费率类型
        sf.append(this.getFeeValue()).append("\t"); //费率值

        sf.append(this.getPkTotal()).append("\t");//拆分消息总数
        sf.append(this.getPkNumber()).append("\t");//当前第几条拆分信息
        sf.append(this.getMobileCount()).append("\t");//个体数目
        sf.append(this.getMobileAll()).append("\t");//手机号码
        // The length is taken from the raw content before replacement. getCont must be non-null
        // here, or length() throws.
        int length = this.getCont().length();
        sf.append(length).append("\t");
        //去除换行、单引号、制表符等特殊字符
        String temp = Submit.replaceString(this.getCont(),"\n"," ");
        temp = Submit.replaceString(temp,"'"," ");
        temp = Submit.replaceString(temp,"\r"," ");
        temp = Submit.replaceString(temp,"\t"," ");
        temp = Submit.subString(temp, length);
        sf.append(temp).append("\t");//短信内容
        sf.append(this.getClientSeq()).append("\t");//客户流水，用于resp匹配，唯一区别submit的字段
        // Uses the current time, not a stored field.
        sf.append(formatDate(new Date())).append("\t");//数据入库时填写MT_RESPONSE_TIME
        sf.append(this.getMsgID() != null ? this.getMsgID() : "")
                .append("\t");//运营商生成的 ID
        sf.append(this.getRespStatus()).append("\t");//运营商回传的 MT 响应状态码
        sf.append(
                formatDate(new Date(Timestamp
                        .toStandardTime(this
                                .getRespRecvTime())))).append(
                "\t");//submit resp包时间
        sf.append(formatDate(new Date())).append("\t");//写入rpt包信息，状态报告
        sf.append(0).append("\t"); //写入rpt包信息，状态报告
        sf.append("").append("\t");  //写入rpt包信息，状态报告
        sf.append("").append("\t"); //默认为空，状态报告中返回
        sf.append(this.getCustom()).append("\t"); //自定义字段
        // A null or empty title gives an empty column, so the column count stays the same.
        if (null != this.getTitle() && this.getTitle().length() > 0){
            String title = Submit.replaceString(this.getTitle(), "\n", " ");
            title = Submit.replaceString(title, "'", " ");
            title = Submit.replaceString(title, "\r", " ");
            title = Submit.replaceString(title, "\t", " ");
            sf.append(title).append("\t"); //短信主题，去除换行、单引号、制表符
        }else{
            sf.append("").append("\t"); //短信主题为空
        }

        // Uses the overTime when it is positive, and otherwise falls back to the current time.
        sf.append( this.getOverTime() > 0   ? formatDate(new Date(Timestamp
                .toStandardTime(this .getOverTime())))   : formatDate(new Date())).append("\t"); //有效期限
        sf.append(0).append("\t"); // 批次ID
        // The last column has no trailing tab.
        sf.append(this.getServiceCodeID());


        return sf.toString();
    }

}
