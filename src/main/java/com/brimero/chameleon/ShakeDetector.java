/*
 * Detects a shake from sensor readings and reports it through an OnShakeListener. onSensorChanged
 * compares the sum of the three axis values with the sum at the last accepted reading, and a jump
 * above MIN_FORCE counts as one direction change. Three changes, each under 200 ms apart and all
 * within 400 ms of the first, fire onShake and clear the state. A listener has to be set before
 * events arrive, since onShake is called without a null check.
 */
package com.brimero.chameleon;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {

       private static final int MIN_FORCE = 10;
       private static final int MIN_DIRECTION_CHANGE = 3;
       private static final int MAX_TOTAL_DURATION_OF_SHAKE = 400;
       private long mFirstDirectionChangeTime = 0;
       private int mDirectionChangeCount = 0;
       private static final int MAX_PAUSE_BETWEEN_DIRECTION_CHANGE = 200;

       //The following are used to finally determine whether the phone was shaken.
       private float lastX=0, lastY=0, lastZ=0;
       private long mLastDirectionChangeTime;

       private OnShakeListener mShakeListener;

       public interface OnShakeListener {
           //Called when a suspected shake is detected.
               public void onShake();
       }

       public void setOnShakeListener(OnShakeListener listener) {
               this.mShakeListener = listener;
       }

       private void resetShakeParameters() {
               mFirstDirectionChangeTime = 0;
               mDirectionChangeCount = 0;
               mLastDirectionChangeTime = 0;
               lastX = 0;
               lastY = 0;
               lastZ = 0;
       }

       @Override
       public void onSensorChanged(SensorEvent event) {
    	   
               float x = event.values[0];
               float y = event.values[1];
               float z = event.values[2];
               
         
               // Summing the axes first means equal and opposite changes on two axes cancel out;
               // the very first reading is compared with 0,0,0.
               float totalMovement = Math.abs(x + y + z - lastX -lastY - lastZ);
               // Readings below MIN_FORCE neither count nor reset; only the time gap at the next
               // strong reading decides.
               if (totalMovement > MIN_FORCE) {
                       long now = System.currentTimeMillis();
                       // Zero means no shake is in progress, so this reading starts one; its gap
                       // to itself is 0, so it always counts.
                       if(mFirstDirectionChangeTime == 0){
                               mFirstDirectionChangeTime = now;
                               mLastDirectionChangeTime = now;
                       }
                       long lastChangeWasAgo = now - mLastDirectionChangeTime;
                       // Example: strong readings at 0, 150 and 300 ms give counts 1, 2 and 3 with
                       // a total of 300 ms, under 400, so onShake fires. A gap of 200 ms or more
                       // resets instead.
                       if (lastChangeWasAgo < MAX_PAUSE_BETWEEN_DIRECTION_CHANGE) {
                               mLastDirectionChangeTime = now;
                               mDirectionChangeCount++;
                               lastX = x;
                               lastY = y;
                               lastZ = z;
                               if (mDirectionChangeCount >= MIN_DIRECTION_CHANGE) {
                                       long totalDuration = now - mFirstDirectionChangeTime;
                                       // If the total is 400 ms or more, the state is kept and the
                                       // count keeps growing until a long gap resets it.
                                       if(totalDuration < MAX_TOTAL_DURATION_OF_SHAKE){
                                               mShakeListener.onShake();
                                               resetShakeParameters();
                                       }
                               }
                       }else {
                               resetShakeParameters();
                       }
               }
       }

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
}
