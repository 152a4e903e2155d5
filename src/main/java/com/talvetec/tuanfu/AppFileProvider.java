/*
 * Exposes the androidx FileProvider under the app's own class name.
 */
package com.talvetec.tuanfu;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {

}
