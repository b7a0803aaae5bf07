package com.mt.util.phone;

/**
 * A SIM slot of a dual-SIM phone: its number (0 or 1) and the field of
 * com.android.internal.telephony.Phone that holds its phone id on Gemini platforms.
 */
public enum SimSlot {
	SIM1(0, "GEMINI_SIM_1"),
	SIM2(1, "GEMINI_SIM_2");

	private final int mSlotNum;
	private final String mGeminiSimFieldName;

	SimSlot(int slotNum, String geminiSimFieldName) {
		mSlotNum = slotNum;
		mGeminiSimFieldName = geminiSimFieldName;
	}

	/** Slot 1 gives SIM2; any other number, including -1 for "not found", gives SIM1. */
	public static SimSlot obtain(int slotNum) {
		return slotNum == 1 ? SIM2 : SIM1;
	}

	public int getSimSlotNum() {
		return mSlotNum;
	}

	public String getGeminiSimFieldName() {
		return mGeminiSimFieldName;
	}
}
