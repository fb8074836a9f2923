/*
 * Abstract Fragment base for the OCR photo editing fragments, declaring an empty callback
 * interface.
 */
package com.evrovan.ocr.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseOcrPhotoEditFragment extends Fragment {

  public interface EditCallback {

  }

}
