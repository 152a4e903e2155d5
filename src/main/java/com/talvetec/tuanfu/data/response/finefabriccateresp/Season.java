package com.talvetec.tuanfu.data.response.finefabriccateresp;

/**
 * A fine-fabric season. The list is kept in GlobalState.seasons; no field of an entry is read yet,
 * so none is mapped.
 */
public class Season {
}
