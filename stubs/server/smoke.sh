# Smoke test of the local stand-in for the app's back ends: every endpoint with curl on 127.0.0.1.
# Usage: bash stubs/server/smoke.sh [port] [server log]  (the server must be running, its output in the log,
#   which is where the SMS code is read: java ... com.cymeren.kkiosk.stub.StubServer PORT > LOG)
set -u
PORT=${1:-8080}
LOG=${2:-/tmp/stub.log}
B=http://127.0.0.1:$PORT
SECRET='<signing-secret>'
PASS=0; FAIL=0

ts() { date -u +%Y-%m-%dT%H:%M:%S.%3NZ; }
sig() { printf '%s' "$1$2$SECRET" | sha256sum | cut -d' ' -f1; }
# call VERB PATH SIGNED_VALUES [BODY] -> prints "status body"
call() {
  local t s; t=$(ts); s=$(sig "$t" "$3")
  curl -s -o /tmp/smoke.body -w '%{http_code}' -X "$1" -H "Signature: $s" -H "Timestamp: $t" \
    -H 'Content-Type: text/plain' ${4:+--data-binary "$4"} "$B/$2"
  printf ' '; cat /tmp/smoke.body; echo
}
plain() { curl -s -o /tmp/smoke.body -w '%{http_code}' -X "$1" -H 'Content-Type: text/plain' "${@:3}" ${2:+"$B/$2"}; printf ' '; cat /tmp/smoke.body; echo; }
expect() { # NAME OUTPUT PATTERN
  if printf '%s' "$2" | grep -Eq -- "$3"; then PASS=$((PASS+1)); echo "ok   $1"; else FAIL=$((FAIL+1)); echo "FAIL $1: $2" | cut -c1-400; fi
}
json() { python3 -c "import sys,json; d=json.loads(sys.stdin.read().split(' ',1)[1]); print($1)"; }

PHONE=+41795550101
# --- sign-in -------------------------------------------------------------------------------
out=$(plain POST router/loginInit --data-binary "{\"username\":\"$PHONE\"}"); expect "loginInit unknown -> 50001" "$out" '^400 .*"futurestoreErrorCode":50001'
out=$(plain POST router/register -H 'Accept-Language: en_US' --data-binary "{\"username\":\"$PHONE\"}"); expect "register" "$out" '^200 .*"uid":"u-'
out=$(plain POST router/loginInit --data-binary "{\"username\":\"$PHONE\"}"); expect "loginInit" "$out" '^200 .*"phvToken"'
INIT=$(printf '%s' "$out" | cut -d' ' -f2-)
CODE=$(grep "SMS to $PHONE" "$LOG" 2>/dev/null | tail -1 | grep -oE '[0-9]+$')
fin() { python3 -c "import json,sys; i=json.loads(sys.argv[1]); i.update(code=sys.argv[2], username=sys.argv[3]); print(json.dumps(i))" "$INIT" "$1" "$PHONE"; }
out=$(plain POST router/loginFinalize --data-binary "$(fin 000000x)"); expect "loginFinalize wrong code" "$out" '^400 .*"status":"INVALID_CODE"'
out=$(plain POST router/loginFinalize --data-binary "$(fin "$CODE")"); expect "loginFinalize" "$out" '^200 .*"encodedPassword"'
PW=$(printf '%s' "$out" | json 'd["encodedPassword"]')
out=$(plain POST router/loginPerform --data-binary "{\"username\":\"$PHONE\",\"password\":\"wrong\"}"); expect "loginPerform wrong" "$out" '^400 '
out=$(plain POST router/loginPerform --data-binary "{\"username\":\"$PHONE\",\"password\":\"$PW\"}"); expect "loginPerform" "$out" '^200 .*"sessionToken":"st_'
UID_=$(printf '%s' "$out" | json 'd["uid"]'); SESSION=$(printf '%s' "$out" | json 'd["sessionInfo"]["sessionToken"]')
TOKEN_URL="$B/auth/oauth2/api/v1/token?redirect_uri=https://auth-service.example"
out=$(curl -s -w ' %{http_code}' -d "grant_type=authorization_code&code=$SESSION&client_id=YOUR_CLIENT_ID" "$TOKEN_URL"); expect "token code grant" "$out" '"access_token":"at_.* 200$'
AT=$(printf '%s' "$out" | python3 -c "import sys,json; print(json.loads(sys.stdin.read().rsplit(' ',1)[0])['access_token'])")
RT=$(printf '%s' "$out" | python3 -c "import sys,json; print(json.loads(sys.stdin.read().rsplit(' ',1)[0])['refresh_token'])")
out=$(curl -s -w ' %{http_code}' --data-urlencode "grant_type=password" --data-urlencode "username=$PHONE" --data-urlencode "password=$PW" -d client_id=YOUR_CLIENT_ID "$TOKEN_URL"); expect "token password grant" "$out" '"access_token".* 200$'
out=$(curl -s -w ' %{http_code}' -d "grant_type=refresh_token&refresh_token=$RT&client_id=YOUR_CLIENT_ID" "$TOKEN_URL"); expect "token refresh grant" "$out" '"refresh_token":"rt_.* 200$'
AT=$(printf '%s' "$out" | python3 -c "import sys,json; print(json.loads(sys.stdin.read().rsplit(' ',1)[0])['access_token'])")
out=$(curl -s -w ' %{http_code}' -d "grant_type=refresh_token&refresh_token=$RT&client_id=YOUR_CLIENT_ID" "$TOKEN_URL"); expect "token reused refresh -> invalid_grant" "$out" 'invalid_grant.* 400$'
# --- profile -------------------------------------------------------------------------------
out=$(plain GET valora/GetUserInfo -H "Authorization: Bearer nope"); expect "GetUserInfo bad token -> 401" "$out" '^401 '
out=$(plain GET valora/GetUserInfo -H "Authorization: Bearer $AT"); expect "GetUserInfo" "$out" "^200 .*\"uid\":\"$UID_\""
out=$(plain POST 'valora/UpdateUser?masterConsent=true' -H "Authorization: Bearer $SESSION" --data-binary "{\"firstName\":\"Eva\",\"lastName\":\"Neu\",\"email\":\"$UID_@shop.example\",\"birthDay\":2,\"birthMonth\":3,\"birthYear\":2001,\"gender\":\"f\",\"uid\":\"$UID_\"}"); expect "UpdateUser" "$out" '^200 .*"firstName":"Eva"'
out=$(plain GET valora/GetUserInfo -H "Authorization: Bearer $SESSION"); expect "GetUserInfo stored" "$out" '"lastName":"Neu".*"birthYear":2001'
out=$(plain POST 'valora/UpdateUser?masterConsent=true' -H "Authorization: Bearer $SESSION" --data-binary "{\"firstName\":\"Eva\",\"lastName\":\"Neu\",\"birthDay\":2,\"birthMonth\":3,\"birthYear\":2020,\"gender\":\"f\",\"uid\":\"$UID_\"}"); expect "UpdateUser under age -> 50037" "$out" '^400 .*50037'
# --- loyalty -------------------------------------------------------------------------------
out=$(call GET "lb/users?UserId=$UID_" "$UID_"); expect "getUser" "$out" "^200 .*\"Msn\":\"2501.*\"Culture\":\"en-US\""
out=$(call GET "lb/users?UserId=$UID_" "tampered"); expect "getUser bad signature -> 403" "$out" '^403 .*Invalid signature'
out=$(curl -s -w ' %{http_code}' "$B/lb/users?UserId=$UID_"); expect "getUser unsigned -> 403" "$out" ' 403$'
out=$(call GET "lb/users?UserId=%2B41791234567" "+41791234567"); expect "getUser by phone" "$out" '^200 .*"UserId":"u-anna-0001"'
out=$(call GET lb/languages ""); expect "getLanguages" "$out" '^200 .*"Languages":\{"de"'
out=$(call POST lb/users/update "$UID_" "{\"UserId\":\"$UID_\",\"Culture\":\"de-CH\",\"SelectedPreferredStores\":[2,3]}"); expect "updateUser culture+favourites" "$out" '^200 .*"Culture":"de-CH".*"SelectedPreferredStores":\[2,3\]'
out=$(call POST lb/users/update "$UID_" "{\"UserId\":\"$UID_\",\"UserGroups\":[{\"GroupId\":\"students\",\"IsUserMember\":true,\"UserCode\":\"11111111\"}]}"); expect "join group wrong code -> 44/1001" "$out" '^400 .*"ErrorCode":44.*"ErrorCode":1001'
out=$(call POST lb/users/update "$UID_" "{\"UserId\":\"$UID_\",\"UserGroups\":[{\"GroupId\":\"students\",\"IsUserMember\":true,\"UserCode\":\"24681357\"}]}"); expect "join group by code" "$out" '"GroupId":"students","Name":"Students","Description":"[^"]*","IsUserMember":true'
out=$(call POST lb/users/update "$UID_" "{\"UserId\":\"$UID_\",\"UserGroups\":[{\"GroupId\":\"coffee\",\"IsUserMember\":false,\"UserCode\":null}]}"); expect "leave group" "$out" '"GroupId":"coffee","Name":"Coffee lovers","Description":"[^"]*","IsUserMember":false'
DEV='{"DeviceId":"dev-1","UserId":"'$UID_'","DeviceToken":"fcm-abc","MSN":"2501","Language":"en","DeviceType":"Android","AppVersion":"1"}'
out=$(call POST lb/devices "dev-1${UID_}fcm-abc2501enAndroid1" "$DEV"); expect "registerDevice" "$out" '^200 '
out=$(call GET "lb/recruits/validate?UserId=$UID_&MSN=%2B41797654321" "$UID_+41797654321"); expect "validateRecruit member -> 409" "$out" '^409 .*"ErrorCode":20'
out=$(call GET "lb/recruits/validate?UserId=$UID_&MSN=%2B41790001122" "$UID_+41790001122"); expect "validateRecruit" "$out" '^200 .*"SmsTemplate"'
out=$(call POST lb/recruits "$UID_+41790001122" "{\"UserId\":\"$UID_\",\"MSN\":\"+41790001122\"}"); expect "recruit" "$out" '^200 \{\}'
out=$(call GET lb/content/preview ""); expect "getPreviewContent" "$out" '^200 .*"Name":"Coupons"'
out=$(call GET "lb/content?UserId=$UID_" "$UID_"); expect "getContent (member card, student offer)" "$out" '__MEMBERCARD__.*' ; expect "getContent group offer" "$out" '"ContentId":105'
out=$(call POST lb/content/toggle "${UID_}101" "{\"UserId\":\"$UID_\",\"ContentId\":101,\"ScheduleId\":1001}"); expect "toggleCouponState on" "$out" '^200 \{"Content":\{"ContentId":101.*"Activated":true'
out=$(call POST lb/content/toggle "${UID_}101" "{\"UserId\":\"$UID_\",\"ContentId\":101,\"ScheduleId\":1001}"); expect "toggleCouponState off" "$out" '"Activated":false'
out=$(call POST lb/content/toggle "${UID_}102" "{\"UserId\":\"$UID_\",\"ContentId\":102,\"ScheduleId\":1002}"); expect "toggleCouponState 102 on" "$out" '"Activated":true'
out=$(call POST lb/content/101/like "${UID_}101" "{\"UserId\":\"$UID_\",\"ContentId\":101,\"ScheduleId\":1001,\"Like\":true}"); expect "updateOfferLike" "$out" '^200 .*"Like":true'
out=$(call GET "lb/content?UserId=$UID_" "$UID_"); expect "content keeps like/activation" "$out" '"ContentId":101,"ScheduleId":1001.*"Like":true'
out=$(call POST lb/content/101/share/reservation "${UID_}101" "{\"UserId\":\"$UID_\",\"ScheduleId\":1001,\"FriendUserRef\":\"+41791234567\"}"); expect "shareCouponReservation" "$out" '^200 .*"ReservationStatus":"Ok"'
REF=$(printf '%s' "$out" | json 'd["ReservationRef"]')
out=$(call POST "lb/share/$REF/confirmation" "${UID_}$REF" "{\"UserId\":\"$UID_\"}"); expect "shareCouponConfirmation" "$out" '^200 .*"ResultCode":"SharedOnSms"'
out=$(call POST "lb/share/$REF/confirmation" "${UID_}$REF" "{\"UserId\":\"$UID_\"}"); expect "confirmation twice -> 409" "$out" '^409 '
out=$(call POST lb/content/103/share/reservation "${UID_}103" "{\"UserId\":\"$UID_\",\"ScheduleId\":1003,\"FriendUserRef\":\"+41791234567\"}"); expect "reservation not shareable -> InternalError" "$out" '"ReservationStatus":"InternalError"'
out=$(call POST lb/content/201/share/stamps "${UID_}201" "{\"UserId\":\"$UID_\",\"ContentId\":201,\"ScheduleId\":2001,\"StampsCount\":1,\"FriendUserRef\":\"+41797654321\"}"); expect "shareStampCard" "$out" '^200 .*SharedOnSms'
out=$(call POST lb/content/201/share/stamps "${UID_}201" "{\"UserId\":\"$UID_\",\"ContentId\":201,\"ScheduleId\":2001,\"StampsCount\":1,\"FriendUserRef\":\"+41797654321\"}"); expect "shareStampCard no stamps -> 400" "$out" '^400 '
out=$(call GET "lb/users/$UID_/points?UserId=$UID_&Period=Months" "$UID_"); expect "getPoints Months" "$out" '^200 \{"Points":\[\{"Date":"[^"]*","PointsEarned":100,"PointsUsed":0,"PointsExpired":0,"PointsBalance":100\}'
out=$(call GET "lb/users/u-anna-0001/points?UserId=u-anna-0001&Period=Days&Count=120" "u-anna-0001"); expect "getPoints Days" "$out" '"PointsExpired":50.*"PointsUsed":150' 
out=$(call GET lb/stores ""); expect "getStores" "$out" '^200 \{"Stores":\[.*"CurrentState":"TemporarilyClosed"'
out=$(call GET lb/rewards/categories ""); expect "reward categories" "$out" '^200 \{"Categories":\[\{"Id":1,"Name":"Featured"'
out=$(call GET "lb/rewards/categories?CategoryIds=3" ""); expect "reward categories by id" "$out" '"Name":"Snacks"'
REDEEM='{"UserId":"'$UID_'","PaymentProviderId":"points","TotalBasketValue":150,"ShopOffers":[{"OfferInstanceId":"oi-21","Amount":1}]}'
out=$(call POST lb/rewards/redeem "$UID_" "$REDEEM"); expect "redeem too few points" "$out" '"RejectCode":"InsufficientPoints"'
REDEEM='{"UserId":"u-anna-0001","PaymentProviderId":"points","TotalBasketValue":250,"ShopOffers":[{"OfferInstanceId":"oi-11","Amount":1}]}'
out=$(call POST lb/rewards/redeem "u-anna-0001" "$REDEEM"); expect "redeem" "$out" '"SuccessCode":"OK"'
out=$(call GET "lb/users/u-anna-0001/points?UserId=u-anna-0001&Period=Months" "u-anna-0001"); expect "points deducted" "$out" '"PointsBalance":550'
out=$(call GET "lb/content?UserId=u-anna-0001" "u-anna-0001"); expect "reward coupon added" "$out" '"Large coffee of your choice"'
# --- static and deleted user -----------------------------------------------------------------
out=$(curl -s -o /dev/null -w '%{http_code} %{content_type}' "$B/static/barcode/2501000000017.png"); expect "barcode png" "$out" '^200 image/png'
out=$(curl -s -o /dev/null -w '%{http_code} %{content_type}' "$B/static/img/coffee.png"); expect "image png" "$out" '^200 image/png'
out=$(curl -s -o /dev/null -w '%{http_code} %{content_type}' "$B/static/pages/summer.html"); expect "page" "$out" '^200 text/html'
out=$(call GET "lb/users?UserId=u-gone-0008" "u-gone-0008"); expect "deleted user -> 500/8" "$out" '^500 .*"ErrorCode":8'
out=$(plain POST router/loginInit --data-binary '{"username":"+41790000008"}'); expect "loginInit deleted -> 500/50053" "$out" '^500 .*50053'
echo "$PASS passed, $FAIL failed"
[ "$FAIL" = 0 ]
