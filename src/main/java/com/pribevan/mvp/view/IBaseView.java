package com.pribevan.mvp.view;

/** A screen that a presenter drives. */
public interface IBaseView {
}
