package com.qw.ddnote.model;

/** A diary record kept on the device (no member of it is read yet). */
public class RecordModel {
}
