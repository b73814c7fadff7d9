/*
 * Hub visitor that records field values through its own overridden setters, with each setter
 * marking a bit in option. full() then writes onto an AbstractEntity either the marked fields or,
 * with no marks, all fields. full() and empty() both reset the marks, so a set of selections
 * applies to a single visit.
 */
package com.altaza.base.persist;

import com.altaza.base.IEntity;
import com.altaza.base.IHub;
import com.altaza.base.util.Timestamp;

public class CoreVisitor extends CoreImpl implements IHub.HubVisitor {

	/**
	 * Both masks stay -1 until their setter runs.
	 */
	private int setFlag = -1;
	private int clearFlag = -1;
	
	private boolean addRespCount = false;
	private boolean addRptCount = false;

	/**
	 * Bit set of OPTION_* values, grown by the setters below and read in full.
	 */
	private int option = 0;

	public static final int OPTION_SETFLAG = 1;
	public static final int OPTION_CLEARFLAG = OPTION_SETFLAG << 1;
	public static final int OPTION_TIMES = OPTION_SETFLAG << 2;
	public static final int OPTION_PRIOR = OPTION_SETFLAG << 3;
	public static final int OPTION_PROC = OPTION_SETFLAG << 4;
	public static final int OPTION_LCELL = OPTION_SETFLAG << 5;
	public static final int OPTION_SPLITCOUNT = OPTION_SETFLAG << 6;
	public static final int OPTION_ADDRESPCOUNT = OPTION_SETFLAG << 7;
	public static final int OPTION_ADDRPTCOUNT = OPTION_SETFLAG << 8;

	/**
	 * The superclass constructor has already allocated a zeroed core array, so the option-0 branch
	 * of full normally runs.
	 */
	public CoreVisitor() {
		setOption(0);
	}

	/**
	 * Acts only when flag holds IEntity.WRITE_CORE, and ent must be an AbstractEntity. Option 0
	 * copies every field and ORs the flag bits rather than replacing them. Time is the current time
	 * unless OPTION_TIMES is set. The option is reset afterwards, while stored values stay.
	 */
	public int full(IEntity ent, int flag) {
		AbstractEntity ae = (AbstractEntity)ent;

		if (IEntity.WRITE_CORE == (flag & IEntity.WRITE_CORE)) {
			if ((getOption() == 0) && (core_arr_ != null)) {
				// The option-0 branch overwrites the entity's prior, proc, lcell and counters with
				// this visitor's values, zeros included. The zero nibble decodes to 15 and is
				// stored back as 0.
				ae.updateFlag(flag(), true);
				ae.times(Timestamp.nowLxt());
				ae.prior(prior());
				ae.proc(proc());
				ae.lcell(lcell());

				ae.splitCount(splitCount());
				ae.respCount(respCount());
				ae.rptCount(rptCount());
			}

			else {
				if (OPTION_SETFLAG == (OPTION_SETFLAG & getOption()))
					ae.updateFlag(setFlag, true);
				if (OPTION_CLEARFLAG == (OPTION_CLEARFLAG & getOption()))
					ae.updateFlag(clearFlag, false);
				if (OPTION_TIMES == (OPTION_TIMES & getOption()))
					ae.times(times());
				else
					ae.times(Timestamp.nowLxt());
				if (OPTION_PRIOR == (OPTION_PRIOR & getOption()))
					ae.prior(prior());
				if (OPTION_PROC == (OPTION_PROC & getOption()))
					ae.proc(proc());
				if (OPTION_LCELL == (OPTION_LCELL & getOption()))
					ae.lcell(lcell());

				if (OPTION_SPLITCOUNT == (OPTION_SPLITCOUNT & getOption()))
					ae.splitCount(splitCount());
				// The counter increments from the entity's own value. 255 plus 1 wraps to 0
				// through the byte cast.
				if ((OPTION_ADDRESPCOUNT == (OPTION_ADDRESPCOUNT & getOption())) && addRespCount)
					ae.respCount(ae.respCount() + 1);
				if ((OPTION_ADDRPTCOUNT == (OPTION_ADDRPTCOUNT & getOption())) && addRptCount)
					ae.rptCount(ae.rptCount() + 1);
			}
		}

		// Reset even when WRITE_CORE was absent, so the selections are dropped either way.
		setOption(0);
		return 0;
	}

	/**
	 * Writes nothing and only clears the selections.
	 */
	public int empty(IEntity ent, int flag) {

		setOption(0);
		return 0;
	}

	public void setOption(int option) { this.option = option; }
	public int getOption() { return option; }

	/**
	 * ORs all arguments, so (0x1, 0x4) gives 0x5. With no arguments the mask becomes 0 and the
	 * option bit is not added.
	 */
	public void setSetFlag(int... is) { setFlag = 0; if(is != null && is.length > 0) {for(int i=0; i<is.length; i++) setFlag |= is[i]; setOption(getOption()|OPTION_SETFLAG);} }
	public int getSetFlag() { return setFlag; }

	public void setClearFlag(int... is) { clearFlag = 0; if(is != null && is.length > 0) {for(int i=0; i<is.length; i++) clearFlag |= is[i]; setOption(getOption()|OPTION_CLEARFLAG);} }
	public int getClearFlag() { return clearFlag; }

	/**
	 * Each of these overrides marks its field for full() before storing the value.
	 */
	public int times(int ts) { setOption(getOption()|OPTION_TIMES); return super.times(ts); }
	public byte prior(byte p) { setOption(getOption()|OPTION_PRIOR); return super.prior(p); }

	public short proc(short p) { setOption(getOption()|OPTION_PROC); return super.proc(p); }
	public short lcell(short lc) { setOption(getOption()|OPTION_LCELL); return super.lcell(lc); }

	public int splitCount(int s) { setOption(getOption()|OPTION_SPLITCOUNT); return super.splitCount(s); }

	/**
	 * The option bit is set even for false, but full() also needs the boolean to be true before it
	 * increments.
	 */
	public void setAddRespCount(boolean addRespCount) { this.addRespCount = addRespCount; setOption(getOption()|OPTION_ADDRESPCOUNT); }
	public boolean isAddRespCount() { return addRespCount; }

	public void setAddRptCount(boolean addRptCount) { this.addRptCount = addRptCount; setOption(getOption()|OPTION_ADDRPTCOUNT); }
	public boolean isAddRptCount() { return addRptCount; }
}
