/*
 * Keeps the last known state of one position bar: its connection status, the bar state, eight
 * limit-switch states, eight switch fault states, four motor fault states, vibration and tilt. The
 * setters and getters only store and return values, with no checks and no side effects. onPost and
 * onOperateReply are the only paths to the app: each posts a runnable to the main looper, which
 * passes the bar state or a service outcome to the registered PositionBarStateCallback. Every
 * other value is read by polling its getter after an update.
 */
package com.eldetix.eldetix_sdk.Component.PositionBar;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

import java.util.Arrays;

/**
 * The bar that moves the drone into place: eight limit switches and four motors, numbered from 1;
 * tilt in degrees.
 */
public class PositionBar extends BaseComponent {
    /**
     * Stays DISCONNECTED until setConnectionState is called.
     */
    private ConnStatus mConnectionState = ConnStatus.DISCONNECTED;
    /**
     * Starts as UNLOCKED, so an onPost before the first update reports UNLOCKED.
     */
    private PositionBarState mPositionBarState = PositionBarState.UNLOCKED;
    /**
     * Index i holds switch i + 1, so switch 1 is at index 0; the 1-based getters subtract one.
     */
    private BarLimitSwitchState[] mBarLimitSwitchStates = new BarLimitSwitchState[8];
    private FaultState[] mBarLimitSwitchFaultStates = new FaultState[8];
    /**
     * Four motors with the same 1-based numbering as the switches: motor 3 is at index 2.
     */
    private FaultState[] mMotorFaultStates = new FaultState[4];
    private int mVibration = 0;
    private float mTilt = 0;

    private PositionBarStateCallback mPositionBarStateCallback = null;

    /**
     * Fills every slot, so the getters return RELEASED or NORMAL rather than null before the first
     * update.
     */
    public PositionBar() {
        Arrays.fill(mBarLimitSwitchStates, BarLimitSwitchState.RELEASED);
        Arrays.fill(mBarLimitSwitchFaultStates, FaultState.NORMAL);
        Arrays.fill(mMotorFaultStates, FaultState.NORMAL);
    }

    /**
     * Holds one callback at a time: a new one replaces the old, and null stops all reports.
     */
    public void setStateCallback(PositionBarStateCallback callback) {
        mPositionBarStateCallback = callback;
    }

    /**
     * Reports the bar state on the UI thread; the other values are read through their getters.
     */
    @Override
    public void onPost() {
        // The field is read when the runnable runs, not when it is posted, so a callback set or
        // cleared in between is the one that is used.
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mPositionBarStateCallback != null) {
                    mPositionBarStateCallback.onUpdate(mPositionBarState);
                }
            }
        });
    }

    /**
     * Forwards a service reply to onOperateResult on the UI thread, in the same way as onPost,
     * with the service and result passed through unchanged.
     */
    @Override
    public void onOperateReply(ServiceCode service, ServiceResult result) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mPositionBarStateCallback != null) {
                    mPositionBarStateCallback.onOperateResult(service, result);
                }
            }
        });
    }

    public ConnStatus getConnectionState() {
        return mConnectionState;
    }

    public void setConnectionState(ConnStatus state) {
        this.mConnectionState = state;
    }

    public PositionBarState getPositionBarState() {
        return mPositionBarState;
    }

    public void setPositionBarState(PositionBarState state) {
        this.mPositionBarState = state;
    }

    /**
     * number must be 1 to 8. Number 8 reads index 7, while 0 or 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    public BarLimitSwitchState getBarLimitSwitchState(int number) {
        return mBarLimitSwitchStates[number - 1];
    }

    public FaultState getBarLimitSwitchFaultState(int number) {
        return mBarLimitSwitchFaultStates[number - 1];
    }

    /**
     * number must be 1 to 4; for example, getMotorFaultState(3) returns mMotorFaultStates[2].
     */
    public FaultState getMotorFaultState(int number) {
        return mMotorFaultStates[number - 1];
    }

    /**
     * Each numbered setter writes index number minus one and stores null as given; the matching
     * getter then returns that null.
     */
    public void setBarLimitSwitch1State(BarLimitSwitchState state) {
        mBarLimitSwitchStates[0] = state;
    }

    public void setBarLimitSwitch2State(BarLimitSwitchState state) {
        mBarLimitSwitchStates[1] = state;
    }

    public void setBarLimitSwitch3State(BarLimitSwitchState state) {
        mBarLimitSwitchStates[2] = state;
    }

    public void setBarLimitSwitch4State(BarLimitSwitchState state) {
        mBarLimitSwitchStates[3] = state;
    }

    public void setBarLimitSwitch5State(BarLimitSwitchState state) {
        mBarLimitSwitchStates[4] = state;
    }

    public void setBarLimitSwitch6State(BarLimitSwitchState state) {
        mBarLimitSwitchStates[5] = state;
    }

    public void setBarLimitSwitch7State(BarLimitSwitchState state) {
        mBarLimitSwitchStates[6] = state;
    }

    public void setBarLimitSwitch8State(BarLimitSwitchState state) {
        mBarLimitSwitchStates[7] = state;
    }

    public void setBarLimitSwitch1FaultState(FaultState state) {
        mBarLimitSwitchFaultStates[0] = state;
    }

    public void setBarLimitSwitch2FaultState(FaultState state) {
        mBarLimitSwitchFaultStates[1] = state;
    }

    public void setBarLimitSwitch3FaultState(FaultState state) {
        mBarLimitSwitchFaultStates[2] = state;
    }

    public void setBarLimitSwitch4FaultState(FaultState state) {
        mBarLimitSwitchFaultStates[3] = state;
    }

    public void setBarLimitSwitch5FaultState(FaultState state) {
        mBarLimitSwitchFaultStates[4] = state;
    }

    public void setBarLimitSwitch6FaultState(FaultState state) {
        mBarLimitSwitchFaultStates[5] = state;
    }

    public void setBarLimitSwitch7FaultState(FaultState state) {
        mBarLimitSwitchFaultStates[6] = state;
    }

    public void setBarLimitSwitch8FaultState(FaultState state) {
        mBarLimitSwitchFaultStates[7] = state;
    }

    public void setMotor1FaultState(FaultState state) {
        mMotorFaultStates[0] = state;
    }

    public void setMotor2FaultState(FaultState state) {
        mMotorFaultStates[1] = state;
    }

    public void setMotor3FaultState(FaultState state) {
        mMotorFaultStates[2] = state;
    }

    public void setMotor4FaultState(FaultState state) {
        mMotorFaultStates[3] = state;
    }

    public int getVibration() {
        return mVibration;
    }

    /**
     * Stored as given, with no range check or scaling.
     */
    public void setVibration(int vibration) {
        this.mVibration = vibration;
    }

    public float getTilt() {
        return mTilt;
    }

    /**
     * Stored unchanged, so any scaling happens before this call: the test expects a raw tilt of 57
     * in a post to read back as 5.7.
     */
    public void setTilt(float tilt) {
        this.mTilt = tilt;
    }
}
