/*
 * Empty serializable parent that lets subclasses such as CateEntity be serialized.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
