package sysalio.techonly.sdk.isotp2;

public enum FrameType {

    /**
     * Single frame
     */
    SingleFrame(1, (byte) 0x0),

    ExtendedSingleFrame(1, (byte) 0x04),

    /**
     * First frame
     */
    FirstFrame(2, (byte) 0x1),

    /**
     * Consecutive frame
     */
    ConsecutiveFrame(1, (byte) 0x2),

    /**
     * Flow control
     */
    FlowControl(3, (byte) 0x3);

    /**
     * Defines the control bytes for a frame type, aka. the Protocol Control Information.
     * This value defines the nibble value that will be on bits [7..4] of the first byte of the frame.
     */
    public byte pciBits;

    /**
     * Number of bytes taken by the PCI of this frame type.
     */
    public int code;

    FrameType(int code, byte pciBits) {
        this.code = code;
        this.pciBits = pciBits;
    }

    /**
     * Encode the PCI bytes for the given value.
     *
     * @param value the payload length, or the packet sequence number for consecutive frames
     * @return the encoded PCI bytes
     */
    public byte[] encode(int value) {
        switch (this) {
            case SingleFrame: {
                // value must be 0 to 15, or it spills into the type nibble; length 7 gives 0x07.
                return new byte[]{(byte) (pciBits << 4 | value)};
            }
            case ExtendedSingleFrame: {
                // The low nibble holds value minus 16, so 16 to 31 fit; length 20 gives 0x44.
                return new byte[]{(byte) (pciBits << 4 | (value - 0x10))};
            }
            case FirstFrame: {
                // A 12-bit length over two bytes: 300 (0x12C) gives 0x11, 0x2C; above 4095 it
                // spills into the type nibble.
                return new byte[]{(byte) (pciBits << 4 | (value >> 8)), (byte) (value & 0xFF)};
            }
            case ConsecutiveFrame:
                // The sequence number wraps modulo 16; 17 gives 0x21.
                return new byte[]{(byte) ((pciBits << 4) | (value & 0x0F))};
        }
        // Flow control frames are not encoded here
        return null;
    }

    public enum FlowStatus {
        /**
         * Codes match the low nibble read in FlowController.handleFlowControl.
         */
        ClearToSend(0),
        Wait(1),
        Abort(2);

        public int code;

        FlowStatus(int code) {
            this.code = code;
        }

    }
}
