/*
 * Handles every click on the add-mediation form of AddMediation1Activity: closing the screen,
 * opening the date dialog, the option dropdowns and the client screens, and submitting. On submit
 * it reads each field from the activity, taking text inputs by their text and dropdown-backed
 * views by their tag. It checks the fields in a fixed order and stops at the first empty one with
 * a toast. When all are present, it packs them into a parameter map, together with the encoded
 * client list held in the static ClientListActivity.clients. It then posts that map to the save
 * URL through the activity's request helper while a loading dialog shows.
 */
package com.elvavel.ntzf.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.ListEncoder;
import liuyongxiang.robert.com.testtime.wheelview.e;
import liuyongxiang.robert.com.testtime.wheelview.g;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; every form value and helper lives on the activity passed in, so one
 * instance serves all the clickable views of that form.
 */
class AddMediationClickListener implements View.OnClickListener {
	
	final AddMediation1Activity activity;
	
	AddMediationClickListener(AddMediation1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The soft keyboard is hidden before the switch runs, so every click, even one that
		// matches no case, first dismisses it from the activity's window.
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
		switch (v.getId()) {
		case R.id.title_bar_left_action: {
			activity.finish();
			break;
		}
		case R.id.title_bar_right_action: {
			// Fields are checked one at a time down the nesting below; only the first empty one
			// gets a toast, and the fields after it are not read until it is filled.
			String sjmc = activity.eventNameInput.getText().toString();
			if (TextUtils.isEmpty(sjmc)) {
				Toast.makeText(activity, R.string.please_input_event_name, Toast.LENGTH_SHORT).show();
			} else {
				String sfsj = activity.dateView.getText().toString();
				if (TextUtils.isEmpty(sfsj)) {
					Toast.makeText(activity, R.string.please_input_event_date, Toast.LENGTH_SHORT).show();
				} else {
					// Dropdown-backed fields carry their chosen value in the view's tag, not its
					// text; a null tag becomes an empty string, so the isEmpty check treats an
					// unselected dropdown like a blank input.
					String fsdd = activity.areaView.getTag() == null ? "" : activity.areaView.getTag().toString();
					if (TextUtils.isEmpty(fsdd)) {
						Toast.makeText(activity, R.string.please_select_event_area, Toast.LENGTH_SHORT).show();
					} else {
						String sjdd = activity.eventPlaceInput.getText().toString();
						if (TextUtils.isEmpty(sjdd)) {
							Toast.makeText(activity, R.string.please_select_event_place, Toast.LENGTH_SHORT).show();
						} else {
							String jflx = activity.disputeTypeView.getTag() == null ? ""
									: activity.disputeTypeView.getTag().toString();
							if(TextUtils.isEmpty(jflx)) {
								Toast.makeText(activity, R.string.please_select_fee_type, Toast.LENGTH_SHORT).show();
							} else {
								String jfdj = activity.disputeLevelView.getTag() == null ? ""
										: activity.disputeLevelView.getTag().toString();
								if (TextUtils.isEmpty(jfdj)) {
									Toast.makeText(activity, R.string.please_select_fee_level, Toast.LENGTH_SHORT).show();
								} else {
									String sfzd = activity.majorView.getTag() == null ? ""
											: activity.majorView.getTag().toString();
									if (TextUtils.isEmpty(sfzd)) {
										Toast.makeText(activity, R.string.please_select_is_major_event, Toast.LENGTH_SHORT).show();
									} else {
										String sfjj = activity.urgentView.getTag() == null ? ""
												: activity.urgentView.getTag().toString();
										if (TextUtils.isEmpty(sfjj)) {
											Toast.makeText(activity, R.string.please_select_is_simple_event, Toast.LENGTH_SHORT).show();
										} else {
											String sftjzzjr = activity.organizationInvolvedView.getTag() == null ? ""
													: activity.organizationInvolvedView.getTag().toString();
											if (TextUtils.isEmpty(sftjzzjr)) {
												Toast.makeText(activity, R.string.please_select_is_institution_event, Toast.LENGTH_SHORT).show();
											} else {
												String tjzt = activity.mediationStatusView.getTag() == null ? ""
														: activity.mediationStatusView.getTag().toString();
												if (TextUtils.isEmpty(tjzt)) {
													Toast.makeText(activity, R.string.please_select_is_statue_event, Toast.LENGTH_SHORT).show();
												} else {
													// People count and amount are taken as raw text;
													// nothing here checks that they are numbers, so any
													// non-empty text passes.
													String ssrs = activity.peopleCountInput.getText().toString();
													if (TextUtils.isEmpty(ssrs)) {
														Toast.makeText(activity, R.string.please_input_part_client_amount, Toast.LENGTH_SHORT).show();
													} else {
														String ssje = activity.amountInput.getText()
																.toString();
														if (TextUtils.isEmpty(ssje)) {
															Toast.makeText(activity, R.string.please_input_part_client_amount, Toast.LENGTH_SHORT).show();
														} else {
															// The client list is the static
															// ClientListActivity.clients, shared with the client
															// screens rather than held by this form. It is
															// encoded only when non-empty, so an empty list
															// leaves tjdsrlist as "" and the check below shows
															// the missing-client toast.
															String tjdsrlist = "";
															if (ClientListActivity.clients.size() > 0) {
																tjdsrlist = ListEncoder.encode(ClientListActivity.clients);
															}
															if(TextUtils.isEmpty(tjdsrlist)) {
																Toast.makeText(activity, R.string.please_input_part_client, Toast.LENGTH_SHORT).show();
															} else {
																String jfssjsqsx = activity.factsView
																		.getText().toString();
																if (TextUtils.isEmpty(jfssjsqsx)) {
																	Toast.makeText(activity,
																			R.string.please_input_should_be_mediated_applied,
																			Toast.LENGTH_SHORT).show();
																} else {
																	String sqyj = activity.communityOpinionView
																			.getText().toString();
																	if (TextUtils.isEmpty(sqyj)) {
																		Toast.makeText(activity,
																				R.string.please_input_parter_applied,
																				Toast.LENGTH_SHORT).show();
																	} else {
																		String jdyj = activity.streetOpinionView
																				.getText().toString();
																		if (TextUtils.isEmpty(jdyj)) {
																			Toast.makeText(activity,
																					R.string.please_input_handling_opinion,
																					Toast.LENGTH_SHORT).show();
																		} else {
																			String sgzxyj = activity.centreOpinionView
																					.getText().toString();
																			if (TextUtils
																					.isEmpty(sgzxyj)) {
																				Toast.makeText(
																						activity,
																						R.string.please_input_enforcement_opinion,
																						Toast.LENGTH_SHORT)
																						.show();
																			} else {
																				String qfgldps = activity.leaderInstructionView
																						.getText()
																						.toString();
																				if (TextUtils
																						.isEmpty(qfgldps)) {
																					Toast.makeText(
																							activity,
																							R.string.please_input_compliance_opinion,
																							Toast.LENGTH_SHORT)
																							.show();
																				} else {
																					String bmyj = activity.departmentOpinionView
																							.getText()
																							.toString();
																					if (TextUtils
																							.isEmpty(bmyj)) {
																						Toast.makeText(
																								activity,
																								R.string.please_input_dept_opinion,
																								Toast.LENGTH_SHORT)
																								.show();
																					} else {
																						// Each key is the request parameter name and matches
																						// the local variable it carries; all nineteen values
																						// are non-empty strings here because each passed its
																						// check above.
																						Map<String, Object> params = new HashMap<String, Object>();
																						params.put("sjmc",
																								sjmc);
																						params.put("sfsj",
																								sfsj);
																						params.put("fsdd",
																								fsdd);
																						params.put("sjdd",
																								sjdd);
																						params.put("jflx",
																								jflx);
																						params.put("jfdj",
																								jfdj);
																						params.put("sfzd",
																								sfzd);
																						params.put("sfjj",
																								sfjj);
																						params.put("sftjzzjr",
																								sftjzzjr);
																						params.put("tjzt",
																								tjzt);
																						params.put("ssrs",
																								ssrs);
																						params.put("ssje",
																								ssje);
																						params.put("tjdsrlist",
																							tjdsrlist);
																						params.put("jfssjsqsx",
																								jfssjsqsx);
																						params.put("sqyj",
																								sqyj);
																						params.put("jdyj",
																								jdyj);
																						params.put("sgzxyj",
																								sgzxyj);
																						params.put("qfgldps",
																								qfgldps);
																						params.put("bmyj",
																								bmyj);

																						// The loading dialog is created and shown with its
																						// progress text before the request starts, so it is
																						// visible while the reply is pending; the reply is
																						// parsed as BaseResponse.
																						activity.createLoadingDialog(activity);
																						activity.showLoading("\u63d0\u4ea4\u4e2d");
																						activity.requestWithObjects(
																								ServerConfig.saveTjjfUrl,
																								null,
																								params,
																								BaseResponse.class);
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Every failed check ends at this break, so a toast is the only effect of an
			// incomplete form.
			break;
		}
		// A new dialog view is inflated from R.layout.datetime_picker on each tap of the date row;
		// nothing is cached between taps.
		case R.id.layout_date: {
			View view = LayoutInflater.from(activity).inflate(
					R.layout.datetime_picker, null);
			e provider = new e(activity);
			final g datePicker = new g(view, true);
			datePicker.a = provider.a();

			Calendar calendar = Calendar.getInstance();
			// The picker starts at the current moment; Calendar.MONTH is zero-based, so January is
			// passed as 0.
			datePicker.a(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH),
					calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE));
			final Dialog dialog = new Dialog(activity, R.style.WheelDialogTheme);
			dialog.setContentView(view);
			// Touching outside does not dismiss the dialog, so it closes through its cancel and
			// confirm actions or the back key.
			dialog.setCanceledOnTouchOutside(false);
			// Dialog takes 90% of the screen width
			Display display = activity.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams layoutparams = dialog.getWindow().getAttributes();
			// For example, a display 1080 px wide gives 1080 * 0.9 = 972, truncated to int;
			// setAttributes is then needed for the window to apply the new width.
			layoutparams.width = (int) (display.getWidth() * 0.9);
			dialog.getWindow().setAttributes(layoutparams);

			TextView cancelView = (TextView) dialog
					.findViewById(R.id.dialog_action_cancel);
			TextView confirmView = (TextView) dialog
					.findViewById(R.id.dialog_action_confirm);

			// One WheelDialogClickListener serves both buttons and receives this listener, the
			// dialog and the picker, which is all it is given to act on the choice.
			View.OnClickListener listener = new WheelDialogClickListener(this, dialog, datePicker);
			confirmView.setOnClickListener(listener);
			cancelView.setOnClickListener(listener);

			dialog.show();

			break;
		}
		// Each option row opens the activity's dropdown for its target view with a numeric
		// selector, and the submit branch later reads the choice back from that view's tag. The
		// major, urgent and organization rows all pass 5.
		case R.id.layout_one: {
			activity.showDropdown(1, activity.areaView);
			break;
		}
		case R.id.layout_four: {
			activity.showDropdown(5, activity.majorView);
			break;
		}
		case R.id.layout_five: {
			activity.showDropdown(5, activity.urgentView);
			break;
		}
		case R.id.layout_six: {
			activity.showDropdown(5, activity.organizationInvolvedView);
			break;
		}
		case R.id.layout_seven: {
			activity.showDropdown(3, activity.mediationStatusView);
			break;
		}
		case R.id.layout_two: {
			activity.showDropdown(2, activity.disputeTypeView);
			break;
		}
		case R.id.layout_three: {
			activity.showDropdown(4, activity.disputeLevelView);
			break;
		}
		// Tapping the dropdown panel closes it through hideDropdown.
		case R.id.dropdown_panel: {
			activity.hideDropdown();
			break;
		}
		// With no client names shown yet, the add-client screen opens directly; otherwise the
		// client list opens with can_add set. Both use request code 0, so the activity's result
		// handler receives the same code either way.
		case R.id.layout_eight: {
			Intent intent;
			if (TextUtils.isEmpty(activity.clientNamesView.getText())) {
				intent = new Intent(activity, AddClientActivity.class);
			} else {
				intent = new Intent(activity, ClientListActivity.class);
				intent.putExtra("can_add", true);
			}

			activity.startActivityForResult(intent, 0);
			break;
		}
		default:
			break;
		}
	}

}
